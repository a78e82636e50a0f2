package unnamed

import android.content.Context
import android.util.ArraySet
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Modifier

public object FileUtils {
    /**
     * Collects binder service names: first from listServices, then, when that gives fewer than 30,
     * from static String constants on Context that resolve to a live service, plus a fixed list.
     */
    @JvmStatic
    public fun getServiceNames(): ArraySet<Any> {
        val arraySet = ArraySet<Any>()
        var listServices = FLog.getServiceManager().listServices()
        arraySet.addAll(listServices)
        FLog.logDebug("ServiceManagerCompat", "listServices size: " + arraySet.size)
        // At or above 30 names the listServices result is returned as is, and neither the field
        // scan nor the built-in list below is used.
        if (arraySet.size >= 30) {
            return arraySet
        }
        FLog.logDebug("ServiceManagerCompat", "listServices too little...")
        // Fall back to the service names declared as static String constants on Context
        runCatching {
            // Any exception ends the field scan early, and names already added stay in the set.
            var fields = Context::class.java.declaredFields
            for (field in fields) {
                if (Modifier.isStatic(field.modifiers)) {
                    if (field.type == String::class.java) {
                        field.isAccessible = true
                        var obj = field.get(null)
                        FLog.logDebug("ServiceManagerCompat", "getService: $obj")
                        if (FLog.getServiceManager().getService(obj as String) != null) {
                            arraySet.add(obj)
                        }
                    }
                }
            }
        }
        // In the fallback path every name in this newline-separated list is added without a
        // getService check, so the set can hold names that are not registered on the device.
        // Duplicates of names found earlier collapse because the result is a set.
        var split = "android.security.identity\nsuspend_control\nstatusbar\nsystem_update\nandroid.service.gatekeeper.IGateKeeperService\nstatsmanager\nwifiscanner\ndataloader_manager\nresources\ntransparency\nmedia.resource_observer\nwifinl80211\nemergency_affordance\ntranslation\nmedia.audio_policy\nfile_integrity\nvibrator_manager\nsmartspace\nappwidget\nmemtrack.proxy\nusagestats\nvpn_management\nbatterystats\nactivity\nuri_grants\npersistent_data_block\nclipboard\nmusic_recognition\napp_integrity\ndnsresolver\noem_lock\ninputflinger\ndevicestoragemonitor\npermissionmgr\ndevice_config\ntelecom\nethernet\nappops\nbackup\napp_binding\ntestharness\nscheduling_policy\nmedia.audio_flinger\nandroid.hardware.identity.IIdentityCredentialStore/default\ndbinfo\ndreams\nwebviewupdate\nsoundtrigger\nhardware_properties\ncarrier_config\ncontent_suggestions\nsec_key_att_app_id_provider\ntexttospeech\nandroid.hardware.power.IPower/default\naccount\nrestrictions\ndrm.drmManager\nlights\nlocale\nlogcat\noverlay\nnetd_listener\nexternal_vibrator_service\nprocstats\ndevice_policy\nnearby\nactivity_task\nlegacy_permission\npeople\npinner\ngraphicsstats\nmedia_communication\nqchook\nandroid.hardware.camera.provider.ICameraProvider/internal/0\nandroid.security.apc\nsearch\nserial\nmedia.aaudio\nlooper_stats\nconsumer_ir\nuimode\nmedia.camera\napp_hibernation\npackage\nrecovery\nwindow\napp_prediction\ncrossprofileapps\ntethering\ncloudsearch\nnetwork_score\nnetwork_stack\niphonesubinfo\nbluetooth_manager\ndevice_state\ncacheinfo\npermission\nandroid.os.UpdateEngineStableService\nandroid.security.metrics\nandroid.system.suspend.ISystemSuspend/default\necontroller\nandroid.security.maintenance\nmedia.player\nmedia_metrics\nmedia_resource_monitor\nsensorservice\nSurfaceFlingerAIDL\nattention\nshortcut\nresolver\nlocation_time_zone_manager\nbattery\nandroid.security.authorization\nandroid.hardware.drm.IDrmFactory/clearkey\nupdatelock\nrollback\nandroid.hardware.vibrator.IVibrator/default\nincidentcompanion\nmedia.extractor\naccessibility\nreboot_readiness\npackage_native\ngfxinfo\nandroid.hardware.input.processor.IInputProcessor/default\nlock_settings\nadb\ngpu\nnfc\nrcs\nuce\nusb\nauth\nface\nfont\ngame\nimms\nions\nisms\nisub\nmdns\nmidi\nnetd\nrole\ntare\nuser\nvold\nwifi\nattestation_verification\nmedia.metrics\nandroid.hardware.contexthub.IContextHub/default\nandroid.hardware.rebootescrow.IRebootEscrow/default\nblob_store\nincident\nalarm\naudio\ninput\nipsec\nmount\nphone\npower\nprint\nslice\nstats\ntrust\ndiskstats\nnetwork_watchlist\nandroid.security.compat\nsecure_element\nmedia_router\nprocessinfo\nbiometric\nsuspend_control_internal\neuicc_card_controller\nthermalservice\ndevice_identifiers\ncontexthub\nconnmetrics\ntelephony_ims\nSurfaceFlinger\nwallpaper_effects_generation\ntime_zone_detector\notadexopt\nbatteryproperties\npowerstats\ndynamic_system\nandroid.system.keystore2.IKeystoreService/default\ninstalld\nmedia_session\nnotification\nDockObserver\nsensor_privacy\ndeviceidle\npermission_checker\nmanager\nstatsbootstrap\nstoraged_pri\nstoragestats\nvirtualdevice\nmeminfo\ncontent\ninput_method\njobscheduler\ncontent_capture\ncpuinfo\nspeech_recognition\ntextservices\nincremental\ncompaniondevice\nmedia_projection\nandroid.hardware.wifi.supplicant.ISupplicant/default\nsdk_sandbox\ntime_detector\ncolor_display\nplatform_compat\nvoiceinteraction\napp_search\nsimphonebook\nbugreport\nnetstats\nwifip2p\nwifirtt\nwifiaware\nandroid.os.UpdateEngineService\nstatscompanion\nsettings\nautofill\nambient_context\npac_proxy\nwallpaper\nandroid.security.legacykeystore\nsystem_server_dumper\nsafety_center\nruntime\nmedia.resource_manager\nperformance_hint\nandroid.frameworks.stats.IStats/default\nlauncherapps\nservicediscovery\ndisplay\nnetwork_time_update_service\nstoraged\nsystem_config\nsoundtrigger_middleware\nsearch_ui\nandroid.hardware.drm.IDrmFactory/widevine\ncountry_detector\nplatform_compat_native\nnetpolicy\ntextclassification\nlocation\nandroid.hardware.usb.IUsb/default\nconnectivity\ndropbox\ntracing.proxy\ndomain_verification\nmedia.camera.proxy\nnetwork_management\nbinder_calls_stats\ntelephony.registry\nvcn_management"
        var strings = split.split("\n")
        for (element in strings) {
            arraySet.add(element)
        }
        return arraySet
    }

    /**
     * Returns the number of bytes copied and closes neither stream. bufferSize must be positive:
     * with an empty buffer read returns 0 and the loop never ends.
     */
    @JvmStatic
    public fun copy(inputStream: InputStream, outputStream: OutputStream, bufferSize: Int): Long {
        var buffer = ByteArray(bufferSize)
        var readCount: Int
        var total = 0L
        while (true) {
            readCount = inputStream.read(buffer)
            if (readCount < 0) {
                break
            }
            outputStream.write(buffer, 0, readCount)
            total += readCount
        }
        return total
    }

    @JvmStatic
    public fun readBytes(inputStream: InputStream): ByteArray {
        var result = inputStream
        // The initial capacity is at least 8192. available() is only an estimate, and the output
        // stream grows past it as needed.
        var max = Math.max(8192, result.available())
        var byteArrayOutputStream = ByteArrayOutputStream(max)
        copy(result, byteArrayOutputStream as OutputStream, 8192)
        return byteArrayOutputStream.toByteArray()
    }

    @JvmStatic
    public fun writeText(file: File, text: String) {
        var charset = Charsets.UTF_8
        var bytes = text.toByteArray(charset)
        var fileOutputStream = FileOutputStream(file)
        var th: Throwable? = null
        try {
            fileOutputStream.write(bytes)
        } catch (e: Throwable) {
            th = e
            throw e
        } finally {
            // The stream is closed on every path.
            fileOutputStream.close()
        }
    }
}
