/*
 * A Runnable whose run does nothing; it only holds the fragment.
 */
package app.matches;

final class EmptyRunnable implements Runnable {
    final LiveLineFragment fragment;



     EmptyRunnable(final LiveLineFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {}
}
