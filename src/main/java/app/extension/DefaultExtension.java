package app.extension;

import core.Extension;

/**
 * Default extension. It overrides nothing, so all behaviour comes from the
 * base class.
 */
public class DefaultExtension extends Extension {

}
