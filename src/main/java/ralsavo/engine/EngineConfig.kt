package ralsavo.engine

/** The core's paths and command server settings, as set by CoreSetup. */
object EngineConfig {
    @Volatile var basePath = ""
    @Volatile var workingPath = ""
    @Volatile var tempPath = ""
    @Volatile var commandServerListenPort = 10086
    @Volatile var commandServerSecret = ""

    /** Set once the core is set up, so later starts may reload its setup options. */
    @Volatile var memoryReloadEnabled = false
}
