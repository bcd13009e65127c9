package ralsavo.session;

/** What a command session holds to reach its engine (an EngineWrapper). */
public interface EngineHandle {
}
