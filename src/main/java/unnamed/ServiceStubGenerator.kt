/*
 * Builds a dex jar of forwarding classes, one per binder interface, each extending that
 * interface's stub base class. It also caches and loads that jar. The lazy classLoader is the
 * entry point. It reuses the jar in a cache directory keyed by FCore version and SDK level, or it
 * calls generateClassLoader. That method collects interface names from running services plus a
 * fixed list and declares each class through generateStubClass on one shared DexMaker. It then
 * generates and loads the jar and records its name in DexMakerConfig. In the server process, a
 * cached jar is regenerated in the background, and the core system restarts when
 * FLog.isSameVersion reports a different jar.
 */
package unnamed

import android.os.Build
import android.os.IBinder
import com.android.dx.DexMaker
import com.android.dx.TypeId
import dalvik.system.DexClassLoader
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import java.io.File
import java.lang.reflect.Modifier

internal object ServiceStubGenerator {

    /**
     * getInterfaceName uses this map to turn a descriptor into a loadable class name; descriptors
     * not in the map are used as class names unchanged.
     */
    private val interfaceNameMap = lazy {
        hashMapOf(
            "IMountService" to "android.os.storage.IMountService"
        )
    }

    /**
     * Holds descriptor names of classes already declared; generateStubClass does nothing for a
     * name found here, and nothing in this object removes entries.
     */
    private val generatedClasses = ArrayList<String>()

    private val lock = Any()

    /**
     * Named from the FCore version and SDK level, for example version 3 on SDK 33 gives "3_33", so
     * a change to either starts an empty directory; the directory is created on first access.
     */
    private val cacheDir = lazy {
        File(
            FCore.get().context.cacheDir,
            "${FCore.get().version}_${Build.VERSION.SDK_INT}"
        ).also { CommonUtils.ensureDirectory(it) }
    }

    data class GenerateMethod(val realClass: String, val superClass: String)

    private fun generateClassLoader(generator: ServiceStubGenerator): ClassLoader? {

        /**
         * Output directory for the per-interface text files written by the async block below,
         * which creates it.
         */
        val file = File(AppPaths.rootDir(), "Classes")
        val jarName = DexMakerConfig.jarName as String
        val jarFile = File(cacheDir.value, jarName)
        val dexMaker = DexMaker()
        val interfaces = ArrayList<String>()

        /**
         * These framework names only feed the text output list; no stub class is generated for
         * them.
         */
        interfaces.add("android.app.ActivityThread")
        interfaces.add("android.app.ActivityManager")
        interfaces.add("android.app.ContextImpl")
        interfaces.add("android.app.LoadedApk")
        interfaces.add("android.app.ApplicationPackageManager")

        /**
         * Interfaces handled after the scan, each with an explicit superclass instead of the
         * nested Stub class.
         */
        val extractInterfaces = ArrayList<GenerateMethod>()
        val mgr = FLog.getServiceManager()
        val systemServices = FileUtils.getServiceNames()
        for (systemService in systemServices) {

            val service = mgr.getService(systemService as String)
            if (service != null) {

                // Reading interfaceDescriptor can throw, and nothing in this loop catches that; a
                // null or empty name skips the service.
                val interfaceName = getInterfaceName(service)

                if (interfaceName == null || interfaceName.isEmpty()) {
                    continue
                }

                kotlin.runCatching {
                    // A descriptor with no loadable class ends this attempt with no log and no
                    // fallback.
                    val realClass = loadClassOrNull(interfaceName) ?: return@runCatching
                    // For example, android.app.IActivityManager needs
                    // android.app.IActivityManager$Stub; if that class is missing, the attempt
                    // throws and lands in the failure branch.
                    val generatedClass = Class.forName("${realClass.name}\$Stub")

                    generateStubClass(dexMaker, realClass, generatedClass)
                    interfaces.add(interfaceName)
                    FLog.debug(
                        "ServiceStubGenerate",
                        "generate $interfaceName"
                    )
                }.exceptionOrNull()
                    ?.let { throwable ->
                        FLog.warn(
                            "ServiceStubGenerate",
                            "generate fail $interfaceName",
                            throwable
                        )
                        kotlin.runCatching {
                            // Only IActivityManager gets a retry, with ActivityManagerNative as
                            // its base, queued for the second loop.
                            if (interfaceName == "android.app.IActivityManager")
                                extractInterfaces.add(GenerateMethod("android.app.IActivityManager", "android.app.ActivityManagerNative"))
                        }
                    }
            }
        }

        /**
         * These entries are attempted whether or not the scan declared them; generateStubClass
         * skips any name it has already declared.
         */
        extractInterfaces.add(GenerateMethod("android.content.IContentProvider", "android.content.ContentProviderNative"))
        extractInterfaces.add(GenerateMethod("android.view.IWindowSession", "android.view.IWindowSession\$Stub"))
        extractInterfaces.add(GenerateMethod("android.app.IActivityClientController", "android.app.IActivityClientController\$Stub"))
        extractInterfaces.add(GenerateMethod("android.location.ILocationListener", "android.location.ILocationListener\$Stub"))
        extractInterfaces.add(GenerateMethod("android.bluetooth.IBluetoothHeadset", "android.bluetooth.IBluetoothHeadset\$Stub"))
        extractInterfaces.add(GenerateMethod("android.bluetooth.IBluetooth", "android.bluetooth.IBluetooth\$Stub"))
        extractInterfaces.add(GenerateMethod("android.os.storage.IMountService", "android.os.storage.IMountService\$Stub"))
        for (anInterface in extractInterfaces) {
            kotlin.runCatching {
                // A class missing on this platform level is skipped without logging; other
                // failures are logged as errors and the loop continues.
                val realClass = loadClassOrNull(anInterface.realClass) ?: return@runCatching
                val generatedClass = Class.forName(anInterface.superClass)

                generateStubClass(dexMaker, realClass, generatedClass)
                interfaces.add(anInterface.realClass)
                FLog.debug(
                    "ServiceStubGenerate",
                    "generate $anInterface"
                )
            }.exceptionOrNull()
                ?.let { throwable ->
                    FLog.error(
                        "ServiceStubGenerate",
                        "generate fail ${anInterface.realClass}",
                        throwable
                    )
                }
        }
        /**
         * Runs on the generator's async scope, so the files may still be written after the jar is
         * loaded and returned.
         */
        generator.doAsync {
            CommonUtils.ensureDirectory(file)
            interfaces.forEach {
                kotlin.runCatching {
                    val bw = FLog.formatClassRef(it)
                    // Dots become underscores, for example android.app.ActivityThread is written
                    // as android_app_ActivityThread.java; each failure is logged and the remaining
                    // names continue.
                    FileUtils.writeText(
                        File(file, it.replace(".", "_") + ".java"),
                        bw
                    )
                }.exceptionOrNull()?.let { t ->
                    FLog.warn("ServiceStubGenerate", "generateClassRef error.", t)
                }
            }
        }

        /**
         * Writes a jar holding every class declared on dexMaker into cacheDir and loads it with
         * this class's loader as parent.
         */
        val classLoader = dexMaker.generateAndLoad(
            this::class.java.classLoader,
            cacheDir.value
        )
        /**
         * Picks the most recently modified jar in cacheDir as the current name; the !! calls throw
         * if the directory cannot be listed or holds no jar.
         */
        DexMakerConfig.jarName = cacheDir.value.listFiles { f -> f.name.endsWith(".jar") }!!.maxByOrNull { it.lastModified() }!!.name

        /**
         * Copying to patch.jar is best-effort; a failure is dropped and the loader is still
         * returned.
         */
        kotlin.runCatching {
            with(CommonUtils) { File(cacheDir.value, DexMakerConfig.jarName as String).copy2TargetFile(File(AppPaths.rootDir(), "patch.jar")) }
        }
        return classLoader
    }

    /**
     * Because && binds tighter than ||, the jar is regenerated when it is missing or empty, or
     * when running as server and FLog.isUpdateNeeded is true; otherwise the cached jar is loaded.
     */
    val classLoader = lazy {
        val dexMaker = DexMaker()
        // This cast sits outside runCatching, so a null jarName throws without the cleanup below.
        val jarName = DexMakerConfig.jarName as String
        val jarFile = File(cacheDir.value, jarName)
        var loader: ClassLoader? = null

        runCatching {
            if (FCore.isServer() && FLog.isUpdateNeeded(jarName) || !jarFile.exists() || jarFile.length() <= 0L) {
                FLog.debug("ServiceStubGenerate", "generate classloader")
                // Flags cached data for reload and clears it, because the stub classes are about
                // to be rebuilt.
                CacheManager.needReload.set(true)
                CacheManager.store.clearAll()
                loader = generateClassLoader(this)
            } else {
                FLog.debug("ServiceStubGenerate", "use cache ${jarFile.absolutePath}")
                // Uses cacheDir as the optimized-dex directory, no native library path, and this
                // class's loader as parent.
                loader = DexClassLoader(jarFile.path, cacheDir.value.path, null, this::class.java.classLoader)
                // Only the server process refreshes in the background; other processes keep the
                // cached jar.
                if (FCore.isServer())
                    doAsync {
                        val jarNameOld = DexMakerConfig.jarName
                        FLog.debug(
                            "ServiceStubGenerate",
                            "doAsync generate $jarNameOld"
                        )

                        // Rebuilds with a fresh DexMaker, which also updates
                        // DexMakerConfig.jarName to the newest jar.
                        generateClassLoader(this@ServiceStubGenerator)
                        val jarNameNew = DexMakerConfig.jarName as String

                        // restart only when the regenerated jar differs from the one loaded at startup
                        if (!FLog.isSameVersion(jarNameNew, jarName)) {
                            FLog.debug("ServiceStubGenerate", "${"doAsync generate done. "}restartCoreSystem")
                            CacheManager.needReload.set(true)
                            CacheManager.store.clearAll()

                            // The loader already returned by this lazy keeps the old jar's
                            // classes, so the restart follows the cache clearing.
                            FCore.get().restartCoreSystem()
                        } else {
                            FLog.debug("ServiceStubGenerate", "${"doAsync generate done. "}not update.")
                        }
                    }
            }

        }.onFailure { throwable ->
            // remove the broken cache directory; symlinked directories are not descended into
            val dir = cacheDir.value.absoluteFile
            if (dir.isDirectory) {
                var isSymlink = false
                try {
                    // Resolves the parent canonically, then compares canonical and absolute paths,
                    // so only a link at the last path component counts; an exception leaves it
                    // treated as a real directory.
                    val resolved = if (dir.parent == null) dir else File(dir.parentFile.canonicalFile, dir.name)
                    isSymlink = resolved.canonicalFile != resolved.absoluteFile
                } catch (e: Exception) {
                }
                if (!isSymlink) {
                    dir.list()?.forEach { name ->
                        val child = File(dir, name)
                        if (child.isDirectory) {
                            var childIsSymlink = false
                            try {
                                val resolved = if (child.parent == null) child else File(child.parentFile.canonicalFile, child.name)
                                childIsSymlink = resolved.canonicalFile != resolved.absoluteFile
                            } catch (e: Exception) {
                            }
                            if (!childIsSymlink) {
                                // Only the contents of a child directory are deleted recursively;
                                // the emptied child is removed by the delete below.
                                child.list()?.forEach { CommonUtils.deleteRecursive(File(child, it)) }
                            }
                        }
                        // For a symlinked child this removes only the link; a false return from
                        // delete is ignored.
                        child.delete()
                    }
                }
            }
            // If dir is itself a symlink, this removes only the link and leaves its target
            // untouched.
            dir.delete()
            FLog.error("ServiceStubGenerate", "generateAndLoad fail.", throwable)
            // Rethrowing makes this access fail and leaves the lazy uninitialized, so a later
            // access tries again.
            throw throwable
        }
        // Throws NullPointerException if generateClassLoader returned null.
        loader!!
    }

    /**
     * runCatching catches any Throwable, including linkage errors, and turns it into null.
     */
    private fun loadClassOrNull(className: String): Class<*>? {
        return kotlin.runCatching {
            Class.forName(className)
        }.getOrNull()
    }

    /**
     * Declares a class extending [generatedClass] whose methods forward every method of
     * [realClass] to the instance set through setRealInterface.
     */
    private fun generateStubClass(
        dexMaker: DexMaker,
        realClass: Class<*>,
        generatedClass: Class<*>
    ) {
        @Suppress("UNCHECKED_CAST")
        val realType = TypeId.get(realClass) as TypeId<Any>
        // The superclass must be extendable by the generated class, since it is declared as the
        // direct supertype.
        val superType = TypeId.get(generatedClass)
        // A dex type descriptor. For example, android.app.IActivityManager becomes
        // Lcom/zenvolix/lib/generate/android_app_IActivityManager;.
        val genNameNew =
            "L" + "com.zenvolix.lib.generate".replace(".", "/") + "/" + realClass.name.replace(
                ".",
                "_"
            ) + ";"
        val genClass = TypeId.get<Any>(genNameNew)
        if (!generatedClasses.contains(genClass.name)) {
            // The second argument is the source-file name recorded in the dex.
            dexMaker.declare(genClass, "ZenvoLix", Modifier.PUBLIC, superType)
            // The field stays null until setRealInterface runs, so a forwarded call before that
            // throws NullPointerException.
            val impl = genClass.getField(realType, "real")
            dexMaker.declare(impl, Modifier.PRIVATE, null)

            val setInterface = genClass.getMethod(TypeId.VOID, "setRealInterface", realType)
            val methodCode =
                dexMaker.declare(setInterface, Modifier.PUBLIC)
            methodCode.iput(
                impl,
                methodCode.getThis(genClass),
                methodCode.getParameter(0, realType)
            )
            methodCode.returnVoid()
            // Only methods declared on the interface itself are forwarded, not inherited ones;
            // overloads are kept apart by their parameter types.
            for (declaredMethod in realClass.declaredMethods) {
                val voidRet = declaredMethod.returnType == Void.TYPE
                val paramterList =
                    declaredMethod.parameterTypes.map { TypeId.get(it) }.toTypedArray()

                val method = genClass.getMethod(
                    TypeId.get(declaredMethod.returnType),
                    declaredMethod.name,
                    *paramterList
                )

                // a method that dexmaker refuses to declare is skipped
                try {
                    val methodCode = dexMaker.declare(method, Modifier.PUBLIC)
                    val local = methodCode.getThis(genClass)
                    val iObject = methodCode.newLocal(impl.type)
                    @Suppress("UNCHECKED_CAST")
                    val returnType = TypeId.get(declaredMethod.returnType) as TypeId<Any>
                    val ret = methodCode.newLocal(returnType)
                    val args = Array(declaredMethod.parameterTypes.size) {
                        methodCode.getParameter(it, paramterList[it])
                    }
                    // Reads this.real on every call, so forwarding follows the most recent
                    // setRealInterface value.
                    methodCode.iget(impl, iObject, local)
                    val m = impl.type.getMethod(
                        returnType,
                        declaredMethod.name,
                        *paramterList
                    )
                    if (voidRet) {
                        // Void methods pass null as the result local.
                        methodCode.invokeInterface(m, null, iObject, *args)
                        methodCode.returnVoid()
                    } else {
                        methodCode.invokeInterface(m, ret, iObject, *args)
                        methodCode.returnValue(ret)
                    }
                } catch (e: IllegalStateException) {
                }
            }

            // content provider stubs resolve their provider name through FIContentProvider
            if (generatedClass.name == "android.content.ContentProviderNative") {
                val methodName = "getProviderName"
                val returnTypeId = TypeId.STRING
                val methodString = genClass.getMethod(returnTypeId, methodName)
                try {
                    val methodCode = dexMaker.declare(methodString, Modifier.PUBLIC)
                    val local = methodCode.getThis(genClass)
                    val returnValue = methodCode.newLocal(returnTypeId)
                    val method = TypeId.get(FIContentProvider::class.java)
                        .getMethod(returnTypeId, methodName, TypeId.OBJECT)
                    // Passes this as the Object argument to the static
                    // FIContentProvider.getProviderName and returns its String.
                    methodCode.invokeStatic(method, returnValue, local)
                    methodCode.returnValue(returnValue)
                } catch (e: IllegalStateException) {
                }
            }

            // Added only after all methods are declared; an exception thrown before this point
            // propagates to the caller's runCatching and leaves the name unrecorded.
            generatedClasses.add(genClass.name)

        }

    }

    /**
     * For example, a binder reporting IMountService yields android.os.storage.IMountService, while
     * android.app.IActivityManager is returned as is; a null descriptor yields null.
     */
    private fun getInterfaceName(binder: IBinder): String? {
        return if (interfaceNameMap.value.containsKey(binder.interfaceDescriptor)) {
            interfaceNameMap.value[binder.interfaceDescriptor]
        } else {
            binder.interfaceDescriptor
        }
    }
}
