/*
 * Checks small helpers on their own: top-level functions from app.engine and app.util, how
 * MaxHeightScrollView measures, how CommonDialog's buttons reach its listener, and how
 * SingleEventLiveData delivers each value once. The view and observer tests share one lazily built
 * ComponentActivity, which serves as their context and lifecycle owner.
 */
package app.util

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.dialog2.CommonDialog
import app.engine.checkMode
import app.engine.describeStage
import app.engine.interpolate
import app.transfer.ui.SingleEventLiveData
import com.ellerix.common.views.MaxHeightScrollView
import com.ellerix.waitransorgo.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.jvm.internal.impl.name.FqName

/** app.engine / app.util functions, MaxHeightScrollView, CommonDialog, SingleEventLiveData. */
@RunWith(RobolectricTestRunner::class)
class UtilityTest {
    /**
     * Built lazily, so topLevelFunctions, which never touches it, creates no activity.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }

    @Test
    fun topLevelFunctions() {
        // checkMode returns 1 and 2 unchanged and throws NullPointerException for 3.
        assertEquals(listOf(1, 2), listOf(checkMode(1), checkMode(2)))
        assertThrows(NullPointerException::class.java) { checkMode(3) }
        assertEquals(130f, 5f.interpolate(2f, 10f, 100f), 0f)
        // describeStage and describeConstraintType return the string "null" for codes they do not
        // map, here 9 and 0.
        assertEquals(listOf("SOURCE", "null"), listOf(describeStage(4), describeStage(9)))
        assertEquals(listOf("BASELINE", "null"), listOf(describeConstraintType(8), describeConstraintType(0)))
        // withUByteAt reads the byte as unsigned, so the stored -1 reaches the block as 255.
        assertEquals(255, byteArrayOf(-1).withUByteAt(0) { it.toInt() })
        // The child name "b" under parent "a" gives "a.b"; the third argument does not show up in
        // the result.
        assertEquals("a.b", childFqName("b", FqName("a"), "child").asString())
    }

    @Test
    fun scrollViewKeepsItsMaxHeight() {
        // The max height comes from the mhsv_max_height attribute, here 120px.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mhsv_max_height, "120px").build()
        val sv = MaxHeightScrollView(activity, attrs)
        val child = View(activity).apply { minimumHeight = 500 }
        sv.addView(child)
        sv.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        assertEquals(120, sv.measuredHeight) // taller content scrolls inside
        child.minimumHeight = 50
        sv.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        assertEquals(50, sv.measuredHeight) // shorter content wraps
        // Built without attributes, so no max height is set.
        val unset = MaxHeightScrollView(activity).apply { addView(View(activity).apply { minimumHeight = 500 }) }
        unset.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST))
        assertEquals(300, unset.measuredHeight) // without a max height the parent's limit holds
    }

    @Test
    fun commonDialogButtonsReachTheListener() {
        val calls = mutableListOf<String>()
        val dialog = CommonDialog(activity)
        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onButtonClick() { calls += "button" }
            override fun onConfirm(dialog: CommonDialog) { calls += "confirm"; dialog.dismiss() }
            override fun cancel() { calls += "cancel" }
        }
        dialog.show()
        dialog.setTitle(R.string.ok as Int?) // its own overload (a plain Int picks Dialog.setTitle)
        assertEquals(activity.getString(R.string.ok), dialog.binding.tvDialogCommonTitle.text.toString())
        // Cancel calls only cancel() and leaves the dialog showing.
        dialog.binding.tvDialogCommonCancel.performClick()
        assertEquals(listOf("cancel"), calls)
        assertTrue(dialog.isShowing) // closing is the listener's choice
        // Confirm calls onButtonClick before onConfirm, and it is this listener's onConfirm that
        // dismisses.
        dialog.binding.tvDialogCommonConfirm.performClick()
        assertEquals(listOf("cancel", "button", "confirm"), calls)
        assertFalse(dialog.isShowing)
        // A null title hides the title view.
        dialog.setTitle(null as Int?)
        assertEquals(View.GONE, dialog.binding.tvDialogCommonTitle.visibility)
    }

    @Test
    fun singleEventDeliveredOncePerValue() {
        val live = SingleEventLiveData<Int>()
        val first = mutableListOf<Int>()
        live.observe(activity, Observer { first += it })
        live.value = 1
        val late = mutableListOf<Int>()
        live.observe(activity, Observer { late += it }) // e.g. after a rotation: the old event is not replayed
        live.value = 2
        // Only the first observer receives anything, including 2, which was set after the second
        // observer joined.
        assertEquals(listOf(1, 2), first)
        assertEquals(emptyList<Int>(), late)
    }
}
