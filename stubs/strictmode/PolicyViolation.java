// Stand-in for AndroidX fragment strict mode's Violation: a policy broken by a fragment.
package strictmode;

public class PolicyViolation extends RuntimeException {
    public PolicyViolation(String message) {
        super(message);
    }
}
