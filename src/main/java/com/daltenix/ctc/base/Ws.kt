/*
 * Data holder: a Cw list plus Int fields bg and ed, default 0.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class Ws(
    val cw:List<Cw>,
    val bg:Int = 0,
    val ed:Int = 0
)
