// Stand-in for Firebase data transport's Priority enum under its obfuscated name.
package t1;

public enum f_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
