// Stands in for kotlin-reflect's Caller; s is the member it calls.
package b6;

import java.lang.reflect.Member;

public final class g_2 {
    public final Member member;

    public g_2(Member member) {
        this.member = member;
    }

    public Member s() {
        return member;
    }
}
