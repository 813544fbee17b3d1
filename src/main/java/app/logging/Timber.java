package app.logging;

public final class Timber {

    /**
     * The initial value of treeArray, so logging does nothing until trees are installed.
     */
    public static final Tree[] TREE_ARRAY_EMPTY = new Tree[0];

    /**
     * Volatile, so readers see the latest array. The for-each in TREE_OF_SOULS reads treeArray once, so an array
     * swapped in mid-call only affects later calls.
     */
    public static volatile Tree[] treeArray = TREE_ARRAY_EMPTY;

    /** @see Tree#d(String, Object...) */
    public static void d(String message, Object... args) {
        // Forwards to TREE_OF_SOULS, which calls the same method on every tree in treeArray.
        TREE_OF_SOULS.d(message, args);
    }

    public static final Tree TREE_OF_SOULS = new Tree() {
        @Override
        public void d(String message, Object... args) {
            for (Tree tree : Timber.treeArray) {
                tree.d(message, args);
            }
        }

        @Override public void i(String message, Object... args) {
            for (Tree tree : Timber.treeArray) {
                tree.i(message, args);
            }
        }

        @Override public void w(String message, Object... args) {
            for (Tree tree : Timber.treeArray) {
                tree.w(message, args);
            }
        }

        @Override public void e(Throwable t, String message, Object... args) {
            for (Tree tree : Timber.treeArray) {
                tree.e(t, message, args);
            }
        }
    };

    public static abstract class Tree {
        public abstract void d(String message, Object... args);
        public abstract void i(String message, Object ...args);
        public abstract void w(String message, Object ...args);
        public abstract void e(Throwable t, String message, Object... args);
    }
}
