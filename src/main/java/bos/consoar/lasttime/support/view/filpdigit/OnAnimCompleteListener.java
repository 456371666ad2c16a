package bos.consoar.lasttime.support.view.filpdigit;

/**
 * Listener for an animation
 */
public interface OnAnimCompleteListener {

    /**
     * Function to call on animation completed
     */
    public void onAnimComplete();

}
