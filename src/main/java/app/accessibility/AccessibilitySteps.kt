/*
 * Holds one concurrent queue of WAEvent steps that the accessibility service consumes from the
 * front.
 */
package app.accessibility

import com.ellerix.watransfer.model.WAEvent
import java.util.concurrent.ConcurrentLinkedQueue

/** Steps the accessibility service still has to perform, in order. */
object AccessibilitySteps {
    val pendingEvents: MutableCollection<WAEvent> = ConcurrentLinkedQueue()
}
