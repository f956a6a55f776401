package app.ai

import com.daltenix.ctc.helper.resultUtils.Decoder

object DecoderProvider {
    /**
     * Each call creates a new Decoder.
     */
    operator fun invoke() = Decoder()
}
