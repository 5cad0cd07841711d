package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves views to translation targets in steps: {@link #start} opens the first step with a view,
 * {@link #anchorTo} adds another view to the current step, {@link #placeBelow} opens the next step,
 * which starts once the one before has ended; {@link #offsetX}/{@link #offsetY} set the translation
 * the view last named moves to. {@link #apply} runs the steps.
 */
public final class ConstraintChain {

    private static final long STEP_DURATION_MS = 400;

    /** One view's move: the translation it goes to (null keeps that axis). */
    private static final class Move {
        final View view;
        Float translationX;
        Float translationY;

        Move(View view) {
            this.view = view;
        }
    }

    private final List<List<Move>> steps = new ArrayList<>();
    private Move current;

    private ConstraintChain() {
    }

    /**
     * Every chain starts here, so current is never null when offsetX or offsetY runs.
     */
    public static ConstraintChain start(View view) {
        ConstraintChain chain = new ConstraintChain();
        chain.placeBelow(view);
        return chain;
    }

    public ConstraintChain offsetX(float translationX) {
        current.translationX = translationX;
        return this;
    }

    public ConstraintChain offsetY(float translationY) {
        current.translationY = translationY;
        return this;
    }

    /** The view moves in the same step as the views named before it. */
    public ConstraintChain anchorTo(View view) {
        // current follows the view last named, so offsets set after this call apply to it alone.
        current = new Move(view);
        steps.get(steps.size() - 1).add(current);
        return this;
    }

    /** The view moves in a new step, after the current one. */
    public ConstraintChain placeBelow(View view) {
        steps.add(new ArrayList<>());
        return anchorTo(view);
    }

    public void apply() {
        List<Animator> sequence = new ArrayList<>();
        for (List<Move> step : steps) {
            List<Animator> together = new ArrayList<>();
            for (Move move : step) {
                // An axis left unset is not animated and the view keeps its translation there; a
                // move with neither offset adds no animator.
                if (move.translationX != null) {
                    together.add(ObjectAnimator.ofFloat(move.view, View.TRANSLATION_X, move.translationX));
                }
                if (move.translationY != null) {
                    together.add(ObjectAnimator.ofFloat(move.view, View.TRANSLATION_Y, move.translationY));
                }
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(together);
            sequence.add(set);
        }
        AnimatorSet all = new AnimatorSet();
        // On an AnimatorSet this sets the duration of each child, so each step lasts 400 ms: three
        // steps take 1200 ms.
        all.setDuration(STEP_DURATION_MS);
        all.playSequentially(sequence);
        all.start();
    }
}
