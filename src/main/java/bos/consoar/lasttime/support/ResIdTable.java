package bos.consoar.lasttime.support;

import bos.consoar.lasttime.R;

/**
 * 两组一一对应的视图id
 */

public final class ResIdTable {

    public static final int firstIds[] = {R.id.rl_new_first0,
            R.id.rl_new_first1, R.id.rl_new_first2,
            R.id.rl_new_first3, R.id.rl_new_first4,
            R.id.rl_new_first5, R.id.rl_new_first6,
            R.id.rl_new_first7, R.id.rl_new_first8,
            R.id.rl_new_first9, R.id.rl_new_first10,
            R.id.rl_new_first11, R.id.rl_new_first12, R.id.rl_new_first13,
            R.id.rl_new_first14, R.id.rl_new_first15};

    public static final int secondIds[] = {R.id.rl_new_second0, R.id.rl_new_second1,
            R.id.rl_new_second2, R.id.rl_new_second3,
            R.id.rl_new_second4, R.id.rl_new_second5,
            R.id.rl_new_second6, R.id.rl_new_second7,
            R.id.rl_new_second8, R.id.rl_new_second9,
            R.id.rl_new_second10, R.id.rl_new_second11,
            R.id.rl_new_second12, R.id.rl_new_second13,
            R.id.rl_new_second14, R.id.rl_new_second15};
}
