/*
 * Keeps two parallel arrays of 16 color resource ids each, where index i of firstIds pairs with
 * index i of secondIds.
 */
package bos.consoar.lasttime.support;

import bos.consoar.lasttime.R;

/**
 * 两组一一对应的颜色id：调色板的16种颜色和各自更深的配色
 */

public final class ResIdTable {

    /**
     * Valid indexes are 0 to 15; a new color must be added at the same position in both arrays, or
     * every pair after it shifts out of step.
     */
    public static final int firstIds[] = {R.color.rl_new_first0,
            R.color.rl_new_first1, R.color.rl_new_first2,
            R.color.rl_new_first3, R.color.rl_new_first4,
            R.color.rl_new_first5, R.color.rl_new_first6,
            R.color.rl_new_first7, R.color.rl_new_first8,
            R.color.rl_new_first9, R.color.rl_new_first10,
            R.color.rl_new_first11, R.color.rl_new_first12, R.color.rl_new_first13,
            R.color.rl_new_first14, R.color.rl_new_first15};

    public static final int secondIds[] = {R.color.rl_new_second0, R.color.rl_new_second1,
            R.color.rl_new_second2, R.color.rl_new_second3,
            R.color.rl_new_second4, R.color.rl_new_second5,
            R.color.rl_new_second6, R.color.rl_new_second7,
            R.color.rl_new_second8, R.color.rl_new_second9,
            R.color.rl_new_second10, R.color.rl_new_second11,
            R.color.rl_new_second12, R.color.rl_new_second13,
            R.color.rl_new_second14, R.color.rl_new_second15};
}
