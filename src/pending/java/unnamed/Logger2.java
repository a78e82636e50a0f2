/*
 * Sets up process-wide logging and hands out loggers keyed by tag. initialize must run first, and
 * getLogger throws until it has. It builds a file printer under the app's external Log/XLog folder
 * plus a logcat printer, installs both into LogManager, fixes LOG_TAG and marks the class ready.
 * initSystemLogcat separately empties a SystemLogcat folder and starts a background thread that
 * writes android.log there. All state is static and shared across threads through Hashtables.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Hashtable;

public final class Logger2 {
    public static ModuleLogger sLogger;
    public static String LOG_TAG;
    public static boolean useDefaultLogger = true;
    public static boolean initialized = false;
    public static final Hashtable<String, ModuleLogger> loggerCache = new Hashtable<>();
    public static final Hashtable<String, Boolean> loggerEnabled = new Hashtable<>();

    /**
     * When useDefaultLogger is false, every tag shares one lazily built logger. Otherwise a null
     * or empty tag falls back to LOG_TAG, and each tag gets one cached logger.
     */
    public static ModuleLogger getLogger(String str) {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize LoggerFactory?");
        }

        if (!useDefaultLogger) {
            if (sLogger == null) {
                LevelPrinter levelPrinter = new LevelPrinter(3);
                ModuleLogger.Builder builder = new ModuleLogger.Builder();
                builder.printer = levelPrinter;
                sLogger = new ModuleLogger(builder);
            }
            return sLogger;
        }

        if (str == null || str.length() == 0) {
            str = LOG_TAG;
        }
        // A cache hit returns the same instance, so a tag's enabled state is fixed when the tag is
        // first requested.
        if (loggerCache.containsKey(str)) {
            return loggerCache.get(str);
        }
        // A tag with no recorded flag is stored as FALSE and gets a plain logger. For example, the
        // first getLogger("Net") records Net=false.
        boolean enabled = false;
        if (loggerEnabled.containsKey(str)) {
            Boolean b = loggerEnabled.get(str);
            enabled = b != null && b;
        } else {
            loggerEnabled.put(str, Boolean.FALSE);
        }

        ModuleLogger logger;
        // Enabled tags turn on both logging and output in the builder; disabled ones carry only
        // the tag.
        if (enabled) {
            ModuleLogger.Builder builder = new ModuleLogger.Builder();
            builder.tag = str;
            builder.enabled = true;
            builder.outputEnabled = true;
            logger = new ModuleLogger(builder);
        } else {
            ModuleLogger.Builder builder = new ModuleLogger.Builder();
            builder.tag = str;
            logger = new ModuleLogger(builder);
        }
        loggerCache.put(str, logger);
        return logger;
    }

    public static void initSystemLogcat(Context context) {
        String logFolder = context.getExternalFilesDir("Log").getAbsolutePath() + File.separator + "SystemLogcat";
        LogPathRegistry.INSTANCE.addPath(logFolder);
        File folder = new File(logFolder);
        // A missing folder is created, and an existing one is emptied of its files so each run
        // starts a fresh android.log.
        if (!folder.exists() && !folder.isDirectory()) {
            folder.mkdirs();
        } else {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        File systemLogFile = new File(logFolder, "android.log");
        // Runs on a new thread so the writer does not block the caller; the thread is not kept or
        // stopped here.
        new Thread(new LogcatWriterTask(3, systemLogFile)).start();
    }

    public static void initialize(Context context, String str) {
        // Repeat calls return at once, so the first context and tag take effect.
        if (initialized) {
            return;
        }

        ServerCallHook serverCallHook = new DefaultServerCallHook(3);
        String str2 = context.getExternalFilesDir("Log").getAbsolutePath() + File.separator + "XLog";

        StringUtils stringUtils = new StringUtils();

        // A hook that is not already an ExtendedCallHook is wrapped in CallHookWrapper, and
        // check() then runs on the result.
        FileLogPrinter.Builder builder = new FileLogPrinter.Builder(str2);
        (builder.callHook = (ExtendedCallHook) (!(serverCallHook instanceof ExtendedCallHook)
                ? new CallHookWrapper(serverCallHook) : serverCallHook)).check();
        builder.stringUtils = stringUtils;
        // The str argument feeds only this formatter; LOG_TAG is set to a fixed value below.
        builder.formatter = new TagFormatter(str);
        if (builder.callHook == null) {
            builder.callHook = new CallHookWrapper(new DefaultStrategy(0));
        }
        if (builder.strategy == null) {
            builder.strategy = new DefaultStrategy();
        }
        FileLogPrinter logWriter = new FileLogPrinter(builder);

        LogConfig.Builder configBuilder = new LogConfig.Builder();
        configBuilder.logLevel = Integer.MIN_VALUE;
        LogConfig standardOptions = configBuilder.build();

        // Every log line goes to both the file printer and logcat through the composite printer.
        Printer[] printers = {logWriter, new LogcatPrinter()};
        // An earlier LogManager setup only triggers a warning; the config and printer are still
        // replaced.
        if (LogManager.initialized) {
            LogPlatform.INSTANCE.warnAlreadyInitialized();
        }
        LogManager.initialized = true;
        LogManager.config = standardOptions;
        LogManager.printer = new CompositePrinter(printers);
        LOG_TAG = "FCore";
        initialized = true;

        LogPathRegistry.INSTANCE.addPath(str2);
    }
}
