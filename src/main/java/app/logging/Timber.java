package app.logging;

import java.util.ArrayList;

public final class Timber {

    /**
     * The initial value of b, so logging does nothing until trees are installed.
     */
    public static final Tree[] a_4 = new Tree[0];

    static {
        new ArrayList<>();
    }

    /**
     * Volatile, so readers see the latest array. The for-each in c reads b once, so an array
     * swapped in mid-call only affects later calls.
     */
    public static volatile Tree[] b = a_4;

    /** @see Tree#a(String, Object...) */
    public static void a(String message, Object... args) {
        // Forwards to c, which calls the same method on every tree in b.
        c.a(message, args);
    }

    public static final Tree c = new Tree() {
        @Override
        public void a(String message, Object... args) {
            for (Tree tree : Timber.b) {
                tree.a(message, args);
            }
        }

        @Override public void b(String message, Object... args) {
            for (Tree tree : Timber.b) {
                tree.b(message, args);
            }
        }

        @Override public void c(String message, Object... args) {
            for (Tree tree : Timber.b) {
                tree.c(message, args);
            }
        }

        @Override public void d(Throwable t, String message, Object... args) {
            for (Tree tree : Timber.b) {
                tree.d(t, message, args);
            }
        }
    };

    public static abstract class Tree {
        public Tree() {
            new ThreadLocal<>();
        }

        public abstract void a(String message, Object... args);
        public abstract void b(String message, Object ...args);
        public abstract void c(String message, Object ...args);
        public abstract void d(Throwable t, String message, Object... args);
    }
}
