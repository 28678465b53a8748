/*
 * Retries a failed trigger registration with a delay that doubles each time. Each failure puts the
 * trigger back in O() and schedules z1_2 after H seconds. Once H passes 64, H is reset to 1 and
 * nothing is scheduled. For example, with H = 64 the retry waits 64000 ms and H becomes 128; on
 * the next failure, 128 > 64, so H resets to 1 and the failure is only logged.
 */
package bottomsheet

import L3.B_2
import L3.G0_2
import L3.S2_2
import L3.V_2
import L3.o1_2
import L3.z1_2
import S0.H_2
import X.f0_2

class TriggerRetryHandler {
    val trigger: Any
    val manager: Any

    /**
     * retryRegistration casts manager to o1_2 and trigger to S2_2, so it needs an instance built
     * by this constructor.
     */
    constructor(manager: o1_2, trigger: S2_2) {
        this.trigger = trigger
        this.manager = manager
    }

    fun retryRegistration(throwable: Throwable) {
        val triggerManager = manager as o1_2
        triggerManager.s()
        triggerManager.G = false
        val service = triggerManager.y as G0_2
        // When this check fails, T() is called, the throwable is logged, and the trigger is not
        // re-added.
        if (!service.E.D(null, B_2.E0)) {
            triggerManager.T()
            triggerManager.i().D.c("registerTriggerAsync failed with throwable", throwable)
            return
        }
        // The trigger is re-added before deciding whether to schedule a retry.
        triggerManager.O().add(trigger as S2_2)
        // Delay grew past 64 seconds: reset it and only log.
        if (triggerManager.H > 64) {
            triggerManager.H = 1
            val logger = triggerManager.i()
            val appId = V_2.w(service.o().z())
            val error = V_2.w(throwable.toString())
            logger.G.a(appId, error, "registerTriggerAsync failed. May try later. App ID, throwable")
            return
        }
        val logger = triggerManager.i()
        val appId = V_2.w(service.o().z())
        val delay = V_2.w(triggerManager.H.toString())
        val error = V_2.w(throwable.toString())
        logger.G.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error)
        val delaySeconds = triggerManager.H
        // The z1_2 is created on first use and reused for later retries.
        if (triggerManager.I == null) {
            triggerManager.I = z1_2(triggerManager, service)
        }
        // H is in seconds, so it is multiplied by 1000 to get milliseconds.
        triggerManager.I!!.b((delaySeconds * 1000).toLong())
        // Double the delay for the next attempt.
        triggerManager.H = triggerManager.H shl 1
    }

    /**
     * Only stores the two values; there is no retry logic for these types.
     */
    constructor(trigger: H_2, manager: f0_2) {
        this.trigger = trigger
        this.manager = manager
    }
}
