/*
 * Two source languages, Java and Kotlin, as a plain enum.
 */
package app.reflect;

public enum SourceLanguage {
    JAVA,
    KOTLIN
}
