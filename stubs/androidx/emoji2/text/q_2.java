// Stand-in for androidx.emoji2's font request config: holds its loader.
package androidx.emoji2.text;

public final class q_2 {
    public final p_2 a;

    public q_2(p_2 a) {
        this.a = a;
    }
}
