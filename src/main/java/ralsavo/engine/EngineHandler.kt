package ralsavo.engine

/** The engine's handle for its sessions is an EngineWrapper around the engine. */
typealias EngineHandler = EngineWrapper
