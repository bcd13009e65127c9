// Stand-in for AndroidX's ContentInfoCompat: wraps the platform ContentInfo.
package compat;

import ralsavo.engine.EngineWrapper;

public final class BuilderResult {
    public final EngineWrapper compat;

    public BuilderResult(EngineWrapper compat) {
        this.compat = compat;
    }
}
