package app.ai

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object IoScopeProvider {
    /**
     * Each call returns a new MainScope, whose coroutines run on the main dispatcher under a
     * supervisor job.
     */
    operator fun invoke(): CoroutineScope = MainScope()
}
