/*
 * Shows up to four pet avatars. One pet gets a standalone card, while two to four pets get stacked
 * cards placed at fixed points on a grid of thirds of a 31 dp header. setPets rebuilds all
 * children on every call, and computePositions supplies one centre point per card, in the same
 * order as the pet list.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class PetHeaderStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var pets: List<BasePetRecord> = emptyList()
    private val headerWidth by lazy { dpToPxInView(31f) }

    fun setPets(source: List<BasePetRecord>) {
        // Pets beyond the fourth are dropped; subList is a view of the source list, not a copy.
        pets = if (source.size > 4) source.subList(0, 4) else source
        // Clearing first keeps repeated calls from piling up cards; an empty list leaves the view
        // blank.
        removeAllViews()
        when (pets.size){
            0 -> {
                return
            }
            1 -> {
                val view = createSingleCard(pets.single())
                addView(view)
                return
            }
            else -> {
                val points = computePositions(pets.size)
                // Shifts every card up and left by a third of the header. Example: headerWidth 93
                // px gives thirdLeft 31, thirdRight 62, half 46 and offset 31. Two pets at (31,46)
                // and (62,46) then get leftMargin -w/2 and 31 - w/2, and both get topMargin 15 -
                // h/2.
                val offset = headerWidth / 3
                pets.forEachIndexed { index, petRecord ->
                    val point = points[index]
                    val card = createStackCard(petRecord)
                    // Children are added in list order, so later pets draw over earlier ones in
                    // the frame.
                    addView(card, index)
                    val layoutParams = card.layoutParams as MarginLayoutParams
                    layoutParams.apply {
                        leftMargin = point.x - card.width / 2 - offset
                        topMargin = point.y - card.height / 2 - offset
                    }
                }
            }
        }

    }

    private fun createStackCard(record: BasePetRecord): HeaderImageView {
        val card = LayoutInflater.from(context)
            .inflate(R.layout.item_stack_card, this, false)  as HeaderImageView
        card.refreshFrom(record)
        return card
    }

    private fun createSingleCard(record: BasePetRecord): HeaderImageView {
        val card = LayoutInflater.from(context)
            .inflate(R.layout.item_single_stack_card, this, false) as HeaderImageView
        card.refreshFrom(record)
        return card
    }

    /**
     * Accepts only sizes 2 to 4 and throws otherwise; setPets calls it only in that range, since
     * it handles 0 and 1 itself and caps the list at four.
     */
    private fun computePositions(size: Int): List<Point> {
        val points = ArrayList<Point>()
        val thirdLeft = headerWidth / 3
        // Multiplying before dividing keeps integer rounding to a single step, e.g. 2 * 93 / 3 =
        // 62.
        val thirdRight = 2 * headerWidth / 3
        val half = headerWidth / 2

        when (size) {
            4 -> {
                points.add(Point(thirdLeft, thirdLeft))
                points.add(Point(thirdRight, thirdLeft))
                points.add(Point(thirdLeft, thirdRight))
                points.add(Point(thirdRight, thirdRight))
            }
            3 -> {
                points.add(Point(half, thirdLeft))
                points.add(Point(thirdLeft, thirdRight))
                points.add(Point(thirdRight, thirdRight))
            }
            2 -> {
                points.add(Point(thirdLeft, half))
                points.add(Point(thirdRight, half))
            }
            else -> {
                throw IndexOutOfBoundsException("size is $size")
            }
        }
        return points
    }
}
