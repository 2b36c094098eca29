/*
 * Interface of three operations that implementing classes supply; it holds no state.
 */
package app.binding;

public interface c_2 {
    void b();

    u6.a_2 a();

    void c(long time, u6.c_2.a_2 reason, String name);
}
