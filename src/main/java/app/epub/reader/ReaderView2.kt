/*
 * Builds and drives the overlay layer that sits on an EpubReflowableControl: an invisible
 * tap-catcher view, a seek-position bubble, a selection menu box, a highlight colour box, a note
 * editor box, a paging indicator view, and the list and settings menus. The constructor sets
 * double paging from the tablet check, then setup() creates each overlay, adds it to the reader,
 * sizes it through ConstraintSet and hides it. The show methods position a box with placeBox,
 * reveal the catcher and set boxesShown. A tap on the catcher runs dismissAllOverlays, which hides
 * everything again. Page labels, the seek bar and the bookmark icon are refreshed from the
 * control's paging values and from the PageInformation stored through setPageInfo.
 */
package app.epub.reader

import com.intuition.hle.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.epub.binding.EpubReaderViewBinding
import app.epub.binding.HighlightBoxBinding
import app.epub.binding.MenuBoxBinding
import app.epub.binding.NoteBoxBinding
import app.epub.binding.SeekBoxBinding
import app.epub.reflow.EpubReflowableControl
import app.epub.reflow.EpubSidebarPagerAdapter
import app.reader.BoxView
import app.reader.OutlinedShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.skytree.epub.Highlight
import com.skytree.epub.PageInformation
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

@SuppressLint("ResourceType")
class ReaderView2(private val reflowControl: EpubReflowableControl, private val binding: EpubReaderViewBinding,
                  private val context: Context) {

    init {
        // Property initializers and init blocks run in declaration order, so double paging is
        // already set before the two controllers below are built and before setup() runs.
        reflowControl.setDoublePaged(EpubUtils.isTablet(context))
    }

    private val menuController = SearchController(context, this, reflowControl, binding)
    /**
     * Assigned only by placeBox. showHighlightBox reads it, so a box must have been placed at
     * least once before the highlight box is shown from the menu; otherwise the lateinit access
     * throws.
     */
    private lateinit var currentBoxFrame: Rect
    private val menuPanel = ThumbnailController(context, this, binding, reflowControl)
    private lateinit var highlightBox: BoxView
    private lateinit var noteBox: BoxView
    private lateinit var menuBox: BoxView
    private lateinit var seekBox: BoxView
    private lateinit var seekLabel: TextView
    private lateinit var outsideButton: View
    /**
     * Seek bar progress at the last relayout of the seek bubble. updateSeekLabel compares against
     * it to skip small moves.
     */
    private var lastSeekProgress = 0
    /**
     * Wall-clock time of the last successful bookmark toggle, used by toggleBookmark to drop
     * repeat taps.
     */
    private var lastToggleTime: Long  = 0L
    /**
     * Page the bookmark button acts on. It is set from outside through setPageInfo and may be null
     * until then.
     */
    private var pageInfo: PageInformation? = null
    /**
     * Flipped by toggleMenuPanelDelayed to alternate between showing thumbnails and reconfiguring
     * the scroll view.
     */
    private var menuToggled = false
    /**
     * True while any box or side menu opened through this class is showing. Each show method sets
     * it and each hide method clears it, without checking whether another overlay is still open.
     */
    private var boxesShown = false
    private lateinit var highlightInMenuButton: Button
    private lateinit var noteInMenuButton: Button
    private lateinit var pageAdapter: EpubSidebarPagerAdapter
    private lateinit var noteEditText: EditText
    private lateinit var pagingView: View

    private var resetOnClose = false
    /**
     * Set by either brightness control and cleared by the save button. While it is true, the back
     * button restores the stored brightness.
     */
    private var brightnessChanged = false

    init {
        // Must come after menuController and menuPanel are initialised, because setupMenus calls
        // menuController.setUp() and setupTitleLabels calls menuPanel.buildThumbnails().
        setup()
    }

    private fun setup() {
        // Order matters here. setupMenus creates the catcher view and every box, and the later
        // steps and any public call rely on those lateinit fields being set. bindTopBarListeners
        // runs last and hides the back and save buttons.
        bindReaderControls()
        setupMenus()
        setupPager()
        setupTitleLabels()
        bindTopBarListeners()
    }

    private fun resetOutsideButton() {
        // Makes the catcher visible and pins it to the parent's top-left corner, so taps outside
        // an open box reach dismissAllOverlays.
        ViewUtils.applyVisibility(outsideButton)
        constrainViewTo(outsideButton, 0, 0)
    }
    
    private fun chooseColorZero(): Int {
        // Colour index 0 comes from EpubUtils.getHighlightColor. It is applied to the current
        // highlight and also returned so the note box can take the same colour.
        val chosenColor = EpubUtils.getHighlightColor(context,0)
        applyHighlightColor(reflowControl.getCurrentHighlight(),chosenColor)
        return chosenColor
    }

    private fun formatPageLabel(pi: PageInformation): String {
        reflowControl.isPlaying()
        var pageCount = -1
        val pageIndex: Int
        // In landscape the label counts pages across the whole book, and the first page gets index
        // -1. In portrait it counts pages within the chapter.
        if (reflowControl.isLandscape()) {
            if (!reflowControl.isFirstPage()) {
                pageIndex = pi.pageIndexInBook
                pageCount = pi.numberOfPagesInBook
            } else {
                pageIndex = -1
            }
        } else {
            pageIndex = pi.pageIndex
            pageCount = pi.numberOfPagesInChapter
        }
        var currentPage: Int
        // Double paging doubles the count and shows the left page of the spread. For example,
        // pageIndex 4 of 10 gives "  9/ 20 ", because %3d pads each number to three characters.
        if (reflowControl.isDoublePaged) {
            pageCount *= 2
            currentPage = pageIndex * 2 + 1
        } else {
            currentPage = pageIndex + 1
            // While playing, single pages count backwards. For example, index 2 of 10 becomes 3
            // and then 10 - 3 + 1 = 8.
            if (reflowControl.isPlaying()) {
                currentPage = pageCount - currentPage + 1
            }
        }
        return String.format(Locale.getDefault(), "%3d/%3d", currentPage, pageCount) + " "
    }

    fun setPageLabels(currentIndex: Int, lineCount: Int) {
        // A -1 index, a -1 count or a zero count blanks both labels instead of formatting them.
        if (currentIndex  == -1 || lineCount == -1 || lineCount == 0) {
            binding.pageIndexLabel.text = ""
            binding.rightIndexLabel.text  = ""
            return
        }
        val pageIndex  = currentIndex
        var pageCount = lineCount
        var leftIndex = pageIndex + 1
        var rightIndex = pageIndex + 2
        // Two-page spreads show page numbers 2i+1 and 2i+2 out of a doubled count. For example,
        // index 3 with count 10 gives 7/20 and 8/20. In single-page play mode both numbers are
        // mirrored: 4 becomes 7 and 5 becomes 6 out of 10.
        if (reflowControl.isDoublePaged) {
            pageCount *= 2
            leftIndex = pageIndex * 2 + 1
            rightIndex = pageIndex * 2 + 2
        } else if (reflowControl.isPlaying()) {
            leftIndex = pageCount - leftIndex + 1
            rightIndex = pageCount - rightIndex + 1
        }
        binding.pageIndexLabel.text = context.getString(R.string.epub_pages, leftIndex, pageCount)
        binding.rightIndexLabel.text = context.getString(R.string.epub_pages, rightIndex, pageCount)
    }

    fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the note editor's window token, so the keyboard it hides is the one attached to
        // that window.
        inputMethodManager.hideSoftInputFromWindow(noteEditText.windowToken, 0)
    }

    fun setPagingBackground(value: Int) {
        // Replaces the paging indicator's drawable each time it is called. createPagingView builds
        // the first one with black and 100.
        pagingView.background = PageDotsDrawable(Color.RED, Color.argb(240, 94, 61, 35), value)
    }

    fun updateBookmarkIcon() {
        // findPageAt on the bookmark store decides the icon. A match gives the filled icon in the
        // bookmarked colour, and no match gives the outline icon in white.
        val isBookmark = reflowControl.getPageInfo().findPageAt(pageInfo) != null
        binding.bookmarkButton.setImageResource(if (isBookmark) R.drawable.ic_bookmarked else R.drawable.ic_bookmark)
        binding.bookmarkButton.setColorFilter(ContextCompat.getColor(context, if (isBookmark) R.color.epub_bookmarked_color else R.color.white))
    }

    fun addViewToReader(hideButton: View) {
        reflowControl.addView(hideButton)
    }

    fun resetPageDisplay() {
        // showPagingView hides the seek bar and page labels first. The search and font buttons are
        // then greyed and disabled until showPageDisplay re-enables them.
        showPagingView()
        reflowControl.getColumnCount()
        reflowControl.getPageSize()
        setPageLabels(-1, -1)
        binding.searchButton.setColorFilter(Color.LTGRAY)
        binding.fontButton.setColorFilter(Color.LTGRAY)
        binding.searchButton.isEnabled = false
        binding.fontButton.isEnabled = false
        binding.seekBar.visibility = View.INVISIBLE
    }

    private fun  createOutsideButton() {
        // The fixed id lets ConstraintSet address this view in constrainViewTo.
        outsideButton = View(context)
        outsideButton.id = 9999
        outsideButton.setBackgroundColor(Color.TRANSPARENT)
        outsideButton.setOnClickListener {
            // Any tap that lands on the catcher closes every overlay.
            dismissAllOverlays()
        }
        addViewToReader(outsideButton)
        // It is brought to front at creation, so boxes added to the reader afterwards come later
        // in the child order and are drawn above it.
        outsideButton.bringToFront()  // Put it on top
        hideOutsideButton()
    }

    private fun hideOutsideButton() {
        ViewUtils.applyVisibility(outsideButton, false)
    }

    fun showPageDisplay() {
        hidePagingView()
        // Labels are refilled from the control's current index and line count, then made visible
        // again.
        setPageLabels(reflowControl.getCurrentPageIndex(), reflowControl.getLineCount())
        binding.searchButton.clearColorFilter()
        binding.fontButton.clearColorFilter()
        binding.searchButton.isEnabled = true
        binding.fontButton.isEnabled = true
        setPageLabelsVisible(true)

         // In landscape the seek bar has one step per page index, so the range is 0 to lineCount -
         // 1. For example, 120 pages give max 119.
         if (reflowControl.isLandscape()) {
             binding.seekBar.max = reflowControl.getLineCount() - 1
             binding.seekBar.progress = reflowControl.getCurrentPageIndex()
         }
    }

    private fun hidePagingView() {
        ViewUtils.applyVisibility(pagingView, false)
        setPageLabelsVisible(true)
    }
    
    fun updateSeekLabel(pi: PageInformation?) {
        val newProgress = binding.seekBar.progress
        // Moves of fewer than 10 steps since the last relayout are ignored. From 0, progress 7
        // returns early and 12 proceeds. The stored value is updated only at the end, so slow
        // drags catch up once they pass the threshold.
        if (abs(lastSeekProgress - newProgress) < 10) return
        if (pi == null) return

        val chapterLabel = when {
            // Outside play mode the label is the chapter title, or the chapter string followed by
            // chapterIndex when the title is null or empty.
            !reflowControl.isPlaying() -> {
                val title = pi.chapterTitle
                if (title.isNullOrEmpty()) "${context.resources.getString(R.string.epub_chapter)} ${pi.chapterIndex}" else title
            }
            else -> {
                // In play mode the chapter number is computed as getFontIndex() - chapterIndex -
                // 1. Its title is shown only when the page's own title is non-empty.
                val chapter = reflowControl.getFontIndex() - pi.chapterIndex - 1
                val chapterTitle = reflowControl.getChapterTitle(chapter)
                val title = pi.chapterTitle
                if (title.isNullOrEmpty()) {
                    "${context.resources.getString(R.string.epub_chapter)} $chapter"
                } else {
                    chapterTitle
                }
            }
        }

        val pageInfo = formatPageLabel(pi)
        val label = " $chapterLabel $pageInfo"
        // The bubble is the text width plus 100dp, and the label is the bare text width.
        val labelWidth = seekLabel.paint.measureText(label).toInt() + ViewUtils.dpToPx(100, context)
        val labelWidthTo = seekLabel.paint.measureText(label).toInt()

        // When the bubble would reach the screen width, it is capped at screen - 100dp and the
        // label at 100dp less than that. For example, with 100dp = 200px on a 1080px screen, 600px
        // of text keeps box 800 and label 600, while 1000px of text gives box 880 and label 680.
        val adjustedLabelWidth = if (labelWidth >= getScreenWidth()) getScreenWidth() - ViewUtils.dpToPx(100, context) else labelWidth
        val adjustedLabelWidthTo = if (labelWidth >= getScreenWidth()) adjustedLabelWidth - ViewUtils.dpToPx(100, context) else labelWidthTo
        val addAjust = ViewUtils.dpToPx(85, context)
        sizeAndPlaceView(seekBox.findViewById(R.id.body_seekBox), adjustedLabelWidth, ViewUtils.dpToPx(65, context))
        sizeAndPlaceView(seekLabel, adjustedLabelWidthTo, ViewUtils.dpToPx(65, context))
        seekLabel.text = label
        seekBox.setLayoutChanged(true)

        val seekBarLocation = IntArray(2)
        binding.seekBar.getLocationInWindow(seekBarLocation)
        // Window x of the thumb centre, nudged by thumbOffset and 5px. The bubble is placed
        // relative to this point.
        val thumbX = seekBarLocation[0] + binding.seekBar.thumb.bounds.centerX() + binding.seekBar.thumbOffset - 5
        val thumbY = seekBarLocation[1] + binding.seekBar.thumb.bounds.centerY()
        // When the bubble would cross the right edge, the expression simplifies to screenWidth -
        // boxWidth - 8dp, which right-aligns it 8dp from the edge. Otherwise its left edge starts
        // 50dp left of the thumb.
        val adjustedX = if ((thumbX + adjustedLabelWidth) > getScreenWidth()) {
            (getScreenWidth() - (thumbX + adjustedLabelWidth)) + thumbX - ViewUtils.dpToPx(8, context)
        } else {
            thumbX - ViewUtils.dpToPx(50, context)
        }
        // The bubble is lifted by the seek bar height plus 85dp above the thumb, and its height is
        // constrained to that same 85dp.
        positionBoxConstraints(seekBox, adjustedX, thumbY - (binding.seekBar.height + addAjust), adjustedLabelWidth, addAjust)
        // BoxView receives both the thumb x and the bubble's left x.
        seekBox.setAnchor(thumbX, adjustedX)
        lastSeekProgress = newProgress
        seekBox.invalidate()
    }

    private fun hideHighlightBox() {
        // Clears boxesShown even when the note box is still open.
        ViewUtils.applyVisibility(highlightBox, false)
        boxesShown = false
        // The note box is created after the highlight box
        if (this::noteBox.isInitialized && noteBox.visibility != View.VISIBLE) {
            // If the note box is showing, the catcher stays up so taps outside it still close it.
            hideOutsideButton()
        }
    }

    fun showSeekBox() {
        ViewUtils.applyVisibility(seekBox)
    }

    private fun hideReaderControls() {
        ViewUtils.applyVisibility(binding.fontButton, false)
        ViewUtils.applyVisibility(binding.searchButton, false)
        setPageLabelsVisible(false)
        ViewUtils.applyVisibility(binding.pageIndexLabel, false)
        // The right page label is hidden only in landscape with annotation mode on, matching the
        // only case in which setPageLabelsVisible shows it.
        if (!isPortrait()) {
            if(reflowControl.isAnnotationMode()) {
                ViewUtils.applyVisibility(binding.rightIndexLabel, false)
            }
        }
        hideListsMenu()
        hideSettingsMenu()
        reflowControl.nextPage()
    }

    private fun showPagingView() {
        setPageLabelsVisible(false)
        ViewUtils.applyVisibility(pagingView)
    }

    fun hideMenuBox() {
        // Acts only when the box is visible, so repeated calls leave boxesShown and the catcher
        // untouched.
        if (menuBox.visibility == View.VISIBLE) {
            ViewUtils.applyVisibility(menuBox, false)
            boxesShown = false
            hideOutsideButton()
        }
    }
    fun dismissAllOverlays() {
        // hideNoteBox saves the note text before hiding, so closing through the catcher keeps any
        // edit. Page labels and the seek bar are restored at the end because the show methods hid
        // them.
        hideHighlightBox()
        hideMenuBox()
        hideNoteBox()
        menuController.close()
        hideSettingsMenu()
        hideListsMenu()
        if (resetOnClose) {
            hideReaderControls()
        }
        setPageLabelsVisible(true)
    }

    fun hideListsMenu() {
        val listContainer =  binding.epubListsMenu.root
        ViewUtils.applyVisibility(listContainer, false)
        boxesShown = false
        // Hides the back and save buttons and brings back the toolbar buttons.
        setTopBarVisible(false,false)
    }

    fun setBoxesShown(b: Boolean) { boxesShown = b }
    fun setMenuVisible(b: Boolean) { menuToggled = b }
    fun isBoxesShown(): Boolean { return boxesShown}

    private fun positionBoxConstraints(view: View, translateX: Int, translateY: Int, i: Int, dpToPx: Int) {
        // The parent's constraints are cloned and only this view's start and top are rewritten, so
        // the other children keep their layout. The parent must be a ConstraintLayout and the view
        // needs an id. translateX and translateY become pixel margins from the parent's left and
        // top. i is the width and dpToPx is the height, both in pixels.
        val anchor = ConstraintSet()
        anchor.setValidateOnParse(false)
        val groupParent = view.parent as ConstraintLayout
        anchor.clone(groupParent)
        anchor.clear(view.id,ConstraintSet.START)
        anchor.clear(view.id, ConstraintSet.TOP)
        anchor.constrainWidth(view.id,i)
        anchor.constrainHeight(view.id,dpToPx)
        anchor.connect(view.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,translateX)
        anchor.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, translateY)
        anchor.applyTo(groupParent)
    }

    private fun constrainViewTo(view: View, translateX: Int, translateY: Int) {
        // Same as positionBoxConstraints, but it moves the view without changing its size.
        val anchor = ConstraintSet()
        anchor.setValidateOnParse(false)
        val groupParent = view.parent as ConstraintLayout
        anchor.clone(groupParent)
        anchor.clear(view.id, ConstraintSet.START)
        anchor.clear(view.id, ConstraintSet.TOP)
        anchor.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, translateX)
        anchor.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, translateY)
        anchor.applyTo(groupParent)
    }


    private fun applyHighlightColor(highlight: Highlight?, i: Int) {
        // The colour is set as the control's text colour and on the control's current highlight,
        // then the highlight box closes.
        reflowControl.setTextColor(i)
        reflowControl.updateHighlightColor(reflowControl.getCurrentHighlight(),i)
        hideHighlightBox()
    }

    private fun createBoxDrawable(cornerRadius: Int, outlineColor: Int, backgroundColor: Int): OutlinedShapeDrawable {
        // RoundRectShape takes eight radii, an x and y pair for each of the four corners. All
        // eight are equal here, and passing no inner rect makes the shape solid.
        val shape = RoundRectShape(floatArrayOf(
                cornerRadius.toFloat(), cornerRadius.toFloat(),
                cornerRadius.toFloat(), cornerRadius.toFloat(),
                cornerRadius.toFloat(), cornerRadius.toFloat(),
                cornerRadius.toFloat(), cornerRadius.toFloat()
        ), null, null)
        return OutlinedShapeDrawable(shape, backgroundColor, outlineColor, 1)

    }

    private fun placeBox(view: BoxView, rect: Rect, rect2: Rect) {
        // Keeps the box at least 54dp away from the top and bottom screen edges when choosing a
        // side.
        val marginTop = ViewUtils.dpToPx(54, context)
        val marginBottom = ViewUtils.dpToPx(54, context)
        // Reads the width and height the create methods assigned through sizeAndPlaceView.
        // Placement never resizes the box.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        val width = lp.width
        val height = lp.height

        var translateY  = 0
        var translateX = 0
        var anchorY = 0
        val isTop: Boolean

        // Determine vertical placement based on available space
        when {
            // The box goes above the first rect when the room above its top, less the margin,
            // exceeds the box height. Its bottom then sits 7dp above the rect, centred on the
            // rect. anchorY holds that centre's x coordinate.
            rect.top - marginTop > height -> {
                isTop = true
                translateY = rect.top - height - ViewUtils.dpToPx(7, context)
                translateX = rect.left + rect.width() / 2 - width / 2
                anchorY = (rect.left + rect.width() / 2)
            }
            // Otherwise the box goes below the second rect, 7dp under its bottom, when there is
            // room before the bottom margin.
            getScreenHeight() - rect2.bottom - marginBottom > height -> {
                isTop = false
                translateY = rect2.bottom + ViewUtils.dpToPx(7, context)
                translateX = rect2.left + rect2.width() / 2 - width / 2
                anchorY = (rect2.left + rect2.width() / 2)
            }
            else -> {
                // With no room on either side, the box is fixed 67dp from the top, still centred
                // on the first rect and still marked as pointing up.
                isTop = true // Default to top
                translateY = ViewUtils.dpToPx(67, context)
                translateX = rect.left + rect.width() / 2 - width / 2
                anchorY = (rect.left + rect.width() / 2)
            }
        }


        // Adjust horizontal position to stay within screen bounds
        if (translateX + width > getScreenWidth() * 0.9) {
            // The box is clamped between 10% and 90% of the screen width. For example, on a 1000px
            // screen a 400px box centred at 900 starts at 700; since 1100 exceeds 900, it moves to
            // 500. Centred at 100, it starts at -100 and is raised to 100.
            translateX = (getScreenWidth() * 0.9).toInt() - width  // Shift left
        } else if (translateX < getScreenWidth() * 0.1) {
            translateX = (getScreenWidth() * 0.1).toInt() // Prevent going off-screen left
        }


        // Set anchor points
        view.setAnchor(anchorY, translateX)
        // isTop tells BoxView which side the arrow is drawn on.
        view.setArrowDirection(isTop)


        positionBoxConstraints(view, translateX, translateY, width, height)
        view.invalidate()


        // Remembered so showHighlightBox can reuse the spot where the menu box was just placed.
        currentBoxFrame = Rect().apply {
            left = translateX
            top = translateY
            right = translateX + width
            bottom = translateY + height
        }
    }
    private fun saveNoteText() {
        val annotation = reflowControl.getCurrentHighlight()
        // Nothing is saved unless a current highlight exists and the editor is visible. Callers
        // must check before hiding the box, not after.
        if (annotation == null || noteBox.visibility != View.VISIBLE) return

        val noteText = noteEditText.text.toString()
        // Any non-empty text marks the highlight as a note, and empty text clears the flag. The
        // delete button relies on this by clearing the text before closing.
        annotation.isNote = noteText.isNotEmpty()

        // The control is updated only when the text differs from the stored note. Re-saving "abc"
        // over "abc" changes only the isNote flag locally.
        if (annotation.note == null || annotation.note != noteText) {
            annotation.note = noteText
            annotation.style = 27
            if (annotation.color == 0) {
                annotation.color = reflowControl.getCurrentPage()
            }
            reflowControl.updateHighlightNote(annotation, noteText)
        }
    }

    private fun isPortrait(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun setPageLabelsVisible(isVisible: Boolean) {
        // The seek bar and left label appear only when asked and no search is running. The right
        // label is handled only in landscape with annotation mode.
        ViewUtils.applyVisibility(binding.seekBar, isVisible && !reflowControl.isSearching())
        if (isPortrait()) {
            ViewUtils.applyVisibility(binding.pageIndexLabel, isVisible && !reflowControl.isSearching())
        }else {
            ViewUtils.applyVisibility(binding.pageIndexLabel, isVisible && !reflowControl.isSearching())
            if(reflowControl.isAnnotationMode()) {
                ViewUtils.applyVisibility(binding.rightIndexLabel, isVisible && !reflowControl.isSearching())
            }
        }
    }

    fun setTopBarVisible(isVisible: Boolean = true, save: Boolean = false) {
        // The back button follows isVisible. Save appears only when isVisible and save are both
        // true, and the toolbar buttons take the opposite state. For example, (true, false) for
        // the lists menu shows back, hides save and hides the toolbar.
        ViewUtils.applyVisibility(binding.backBtn, isVisible, true)
        ViewUtils.applyVisibility(binding.saveBtn, isVisible && save, true)
        setToolbarButtonsVisible(!isVisible)
    }



    private fun setToolbarButtonsVisible(visible: Boolean) {
        ViewUtils.applyVisibility(binding.closeButton, visible, true, invisible = true)
        ViewUtils.applyVisibility(binding.listButton, visible, true, invisible = true)
        ViewUtils.applyVisibility(binding.fontButton, visible, true, invisible = true)
        ViewUtils.applyVisibility(binding.searchButton, visible, true, invisible = true)
        ViewUtils.applyVisibility(binding.bookmarkButton, visible, true, invisible = true)
    }

    private fun chooseColorOne(): Int {
        // Same flow as chooseColorZero, using colour index 1.
        val chosenColor = EpubUtils.getHighlightColor(context, 1)
        applyHighlightColor(reflowControl.getCurrentHighlight(), chosenColor)
        return chosenColor

    }

    private fun chooseColorTwo(): Int {
        // Same flow with colour index 2. The blue buttons call this method.
        val chosenColor = EpubUtils.getHighlightColor(context, 2)
        applyHighlightColor(reflowControl.getCurrentHighlight(), chosenColor)
        return chosenColor

    }


    private fun chooseColorThree(): Int {
        // Same flow with colour index 3. The red buttons call this method.
        val chosenColor = EpubUtils.getHighlightColor(context, 3)
        applyHighlightColor(reflowControl.getCurrentHighlight(), chosenColor)
        return chosenColor

    }

    private fun showHighlightBox() {
        val currentHighlight = reflowControl.getCurrentHighlight()
        // A highlight that already carries a note opens the note editor instead of the colour box.
        if (currentHighlight != null && currentHighlight.isNote) {
            showNoteBox()
            return
        }
        resetOutsideButton()
        // The box is placed at the last frame recorded by placeBox and copies the menu box's arrow
        // direction, position and height. Opened from the menu's highlight button, it therefore
        // replaces the menu box at the same spot.
        constrainViewTo(highlightBox, currentBoxFrame.left, currentBoxFrame.top)
        highlightBox.setArrowDirection(menuBox.arrowDirection)
        highlightBox.setArrowPosition(menuBox.arrowPosition)
        highlightBox.setArrowHeight(menuBox.arrowHeight)
        highlightBox.setBoxColor(ContextCompat.getColor(context, R.color.epub_highlight_menu_background))
        ViewUtils.applyVisibility(highlightBox)
        setPageLabelsVisible( false)
        boxesShown = true
    }

    private fun hideNoteBox() {
        val annotation = reflowControl.getCurrentHighlight()
        // Saving has to happen before the visibility change below, because saveNoteText returns
        // early once the box is no longer visible.
        if (annotation != null) { if (noteBox.visibility == View.VISIBLE) saveNoteText()  }
        ViewUtils.applyVisibility(noteBox, false)
        hideKeyboard()
        noteEditText.clearFocus()
        boxesShown = false
        hideOutsideButton()
        reflowControl.closeBook()
    }

    private fun setupMenus() {
        // The catcher is created first, because the hide calls made by each create method call
        // hideOutsideButton. The highlight box is created before the note box, which
        // hideHighlightBox checks with isInitialized.
        createOutsideButton()
        createSeekBox()
        createMenuBox()
        createHighlightBox()
        createNoteBox()
        menuController.setUp()
        createPagingView()
    }

    fun getScreenHeight(): Int {
        return context.resources.displayMetrics.heightPixels
    }


    private fun createPagingView() {
        pagingView = View(context)
        // Starting drawable; setPagingBackground replaces it later.
        pagingView.background = PageDotsDrawable(Color.BLACK, Color.argb(240, 94, 61, 35), 100)
        addViewToReader(pagingView)
        hidePagingView()
    }

    fun getPageInfo(): PageInformation? { return pageInfo }

    fun setPageInfo(pi: PageInformation?) { pageInfo = pi }


    fun showNoteBox() {
        // Without a current highlight nothing opens.
        val currentHighlight = reflowControl.getCurrentHighlight() ?: return
        boxesShown = true
        resetOutsideButton()
        val highlightBounds = reflowControl.getHighlightBounds(currentHighlight)
        val highlightRect = reflowControl.getHighlightRect(currentHighlight)

        noteEditText.setText(currentHighlight?.note)
        val dateView = noteBox.findViewById<TextView>(R.id.note_create_date)
        val highligthDate = currentHighlight?.datetime
        // Shows the highlight's stored datetime, or the current timestamp when that is null or
        // empty.
        dateView.text = if (!highligthDate.isNullOrEmpty()) highligthDate else EpubUtils.currentTimestamp()

        noteBox.setBoxColor(reflowControl.getCurrentPage())
        val boxContainer = noteBox.findViewById<View>(R.id.body_noteBox)
        ViewUtils.applyVisibility(boxContainer, true)

        // The box is positioned against the highlight's bounds for the above case and its rect for
        // the below case, then made visible. The control's own menus are hidden so they do not
        // overlap it.
        placeBox(noteBox, highlightBounds, highlightRect)
        ViewUtils.applyVisibility(noteBox)
        reflowControl.hideMenus()
        setPageLabelsVisible( false)
    }


    fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }


    private fun showSettingsMenu() {
        menuPanel.configureScrollView()
        boxesShown = true
        val fontContainer= binding.epubSettingsMenu.fontContainer
        // The font, settings label and brightness divider views are hidden while a search runs.
        ViewUtils.applyVisibility(fontContainer, !reflowControl.isSearching())
        val settingsContainer= binding.epubSettingsMenu.settingsLabel
        ViewUtils.applyVisibility(settingsContainer, !reflowControl.isSearching())
        val brightnessContainer= binding.epubSettingsMenu.brightnessDivider
        ViewUtils.applyVisibility(brightnessContainer, !reflowControl.isSearching())
        // Font sizes 10..80 map to progress 0..100, and the save button maps back with progress *
        // 0.7 + 10. Both conversions round to the nearest whole number, so size 45 round-trips to
        // 45 and size 11 shows as progress 1 and saves back as 11.
        binding.epubSettingsMenu.epubFont.progress = (100 * ((EpubUtils.getFontSize(context).toFloat() - 10 ) / 70)).roundToInt()
        // Stored brightness is a fraction and is truncated to a percentage, so 0.456 shows as 45.
        binding.epubSettingsMenu.brightnessSeekBar.progress = (EpubUtils.getBrightness(context) * 100).toInt()
        binding.epubSettingsMenu.useSystemBrightness.isChecked = EpubUtils.isSystemBrightness(context)
        val settingsMenu= binding.epubSettingsMenu.root
        ViewUtils.applyVisibility(settingsMenu)
        // Shows back and save and hides the toolbar buttons while the menu is open.
        setTopBarVisible(true,true)
    }

    private fun hideSettingsMenu() {
        boxesShown = false
        val settingsMenu= binding.epubSettingsMenu.root
        ViewUtils.applyVisibility(settingsMenu, false)
        setTopBarVisible(false, false)
    }

    private fun showListsMenu() {
        menuPanel.configureScrollView()
        boxesShown = true
        val listContainer =  binding.epubListsMenu.root
        ViewUtils.applyVisibility(listContainer)
        // Loads data for whichever pager page is current, since the tab listener fires only on a
        // tab change.
        pageAdapter.loadAdapterData(binding.epubListsMenu.epubListViewPager.currentItem)
        setTopBarVisible(true,false)
    }

    private fun setupPager() {
        pageAdapter = EpubSidebarPagerAdapter(context,reflowControl, this)
        // An offscreen limit equal to the page count keeps every list page alive, so switching
        // tabs never rebuilds them.
        binding.epubListsMenu.epubListViewPager.offscreenPageLimit =  pageAdapter.count
        binding.epubListsMenu.epubListViewPager.adapter = pageAdapter
        binding.epubListsMenu.epubListsTabLayout.setupWithViewPager(binding.epubListsMenu.epubListViewPager)

        binding.epubListsMenu.epubListsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each newly selected tab reloads its page's data. Reselecting the current tab does
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Load the data for the selected tab
                pageAdapter.loadAdapterData(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // No action needed
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun createSeekBox() {
        seekBox = BoxView(context)
        // The id is required for ConstraintSet calls on this view.
        seekBox.id = 100
        seekBox.setBoxColor(Color.DKGRAY)
        seekBox.setArrowDirection(true)
        seekBox.setArrowHeight(ViewUtils.dpToPx(25, context))

        val inflater = LayoutInflater.from(context)
        val seekBoxBinding = SeekBoxBinding.inflate(inflater)

        // Create a drawable for the background
        val drawable = createBoxDrawable(
            ViewUtils.dpToPx(5, context),
            Color.BLACK,
            Color.DKGRAY
        )
        seekBoxBinding.root.background = drawable
        seekLabel = seekBoxBinding.seekLabel
        seekBoxBinding.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // Add the inflated root view to seekBox
        seekBox.contentView.addView(seekBoxBinding.root)

        // Add to reader container
        addViewToReader(seekBox)

        // Adjust sizes and constraints
        sizeAndPlaceView(seekBox, ViewUtils.dpToPx(300, context), ViewUtils.dpToPx(65, context))
        // Created at 300x65dp and hidden. updateSeekLabel resizes and moves it on each qualifying
        // seek change.
        hideSeekBox()
    }

    private fun bindTopBarListeners() {
        binding.backBtn.setOnClickListener {
            hideListsMenu()
            hideSettingsMenu()
            // If brightness was changed but not saved, the stored value is reapplied. A
            // system-brightness setting maps to -1F, the same value the system switch applies.
            menuController.reset()
            if(!brightnessChanged) return@setOnClickListener
            reflowControl.setScreenBrightness(if (EpubUtils.isSystemBrightness(context)) -1F else EpubUtils.getBrightness(context))
        }
        setTopBarVisible(false,false)
        binding.saveBtn.setOnClickListener {
            hideSettingsMenu()
            // Maps the slider back to a font size. For example, progress 50 gives 50 * 0.7 + 10 =
            // 45.
            val prog = (binding.epubSettingsMenu.epubFont.progress * 0.7F  + 10).roundToInt()
            reflowControl.setFont("",prog)
            EpubUtils.setFontSize(context,prog)
            // Stores the brightness the control currently reports along with the switch state,
            // then clears brightnessChanged so a later back press does not revert it.
            EpubUtils.setBrightness(context,reflowControl.getScreenBrightness())
            EpubUtils.setSystemBrightness(context,binding.epubSettingsMenu.useSystemBrightness.isChecked )
            brightnessChanged  = false
        }
        ViewUtils.applyVisibility(binding.saveBtn, false)
    }


    fun hideSeekBox() {
        ViewUtils.applyVisibility(seekBox, false)
    }

    private fun sizeAndPlaceView(view: View, changeW: Int, changeH: Int) {
        // Changes only the width and height and leaves the view's position constraints as they
        // were.
        val anchor = ConstraintSet()
        anchor.setValidateOnParse(false)
        val groupParent = view.parent as ConstraintLayout
        anchor.clone(groupParent)
        anchor.constrainWidth(view.id, changeW)
        anchor.constrainHeight(view.id, changeH)
        anchor.applyTo(groupParent)
    }

    private fun resetReaderSelection() {
        reflowControl.markSelection()
    }

    private fun createMenuBox() {
        menuBox = BoxView(context)
        menuBox.id = 200
        menuBox.setBoxColor(Color.DKGRAY)
        menuBox.setArrowDirection(true)
        menuBox.setArrowHeight(ViewUtils.dpToPx(15, context))

        val inflater = LayoutInflater.from(context)
        val menuBoxBinding = MenuBoxBinding.inflate(inflater)

        // Create background
        val drawable = createBoxDrawable(
            ViewUtils.dpToPx(5, context),
            Color.BLACK,
            Color.DKGRAY
        )
        menuBoxBinding.root.background = drawable
        menuBoxBinding.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // Add to menuBox
        menuBox.contentView.addView(menuBoxBinding.root)

        addViewToReader(menuBox)
        // 190x56dp. placeBox reads this size when positioning the box.
        sizeAndPlaceView(menuBox, ViewUtils.dpToPx(190, context), ViewUtils.dpToPx(56, context))
        hideMenuBox()

        // Button listeners
        highlightInMenuButton = menuBoxBinding.highlightButton
        highlightInMenuButton.setOnClickListener {
            // The menu box is hidden without clearing currentBoxFrame, so the highlight box opens
            // where the menu was.
            resetReaderSelection()
            hideMenuBox()
            showHighlightBox()
        }

        noteInMenuButton = menuBoxBinding.noteButton
        noteInMenuButton.setOnClickListener {
            resetReaderSelection()
            hideMenuBox()
            // The note editor is not opened when the control reports the first page.
            if(!reflowControl.isFirstPage()) showNoteBox()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindReaderControls() {
        binding.listButton.setOnTouchListener(NoteButtonTouchListener(binding.listButton, reflowControl))
        binding.fontButton.setOnTouchListener(NoteButtonTouchListener(binding.fontButton, reflowControl))
        binding.searchButton.setOnTouchListener(NoteButtonTouchListener(binding.searchButton, reflowControl))
        binding.closeButton.setOnTouchListener(NoteButtonTouchListener(binding.closeButton, reflowControl))

        // Initial range until showPageDisplay or setSeekMax replaces it.
        binding.seekBar.max = 999
        binding.seekBar.id = 999
        binding.searchButton.setOnClickListener{
            setTopBarVisible(true, false)
            menuController.show()
        }



        binding.seekBar.setBackgroundColor(Color.TRANSPARENT)

        // SeekBarDelegate receives both this view and the control, so seek events can come back to
        // methods such as updateSeekLabel and showSeekBox.
        binding.seekBar.setOnSeekBarChangeListener( SeekBarDelegate(this, reflowControl))
        binding.bookmarkButton.setOnClickListener {
            // The icon is refreshed even when the toggle is rejected, so it always reflects what
            // the store holds.
            toggleBookmark(pageInfo)
            updateBookmarkIcon()
        }

        binding.listButton.setOnClickListener {
            showListsMenu()
        }

        binding.fontButton.setOnClickListener {
            showSettingsMenu()
        }
    }

    @Synchronized
    fun toggleBookmark(pi: PageInformation?): Boolean {
        // The copy carries only chapter, position, page count, chapter count and datetime. Both
        // the lookup and the save use this copy. pi must not be null.
        val piClone = PageInformation().apply {
            chapterIndex = pi!!.chapterIndex
            pagePositionInBook = pi.pagePositionInBook
            pagePositionInChapter = pi.pagePositionInChapter
            numberOfPagesInChapter = pi.numberOfPagesInChapter
            numberOfChaptersInBook = pi.numberOfChaptersInBook
            datetime = pi.datetime
        }

        // Taps within 500ms of the last successful toggle return false. If a toggle at t=1000
        // succeeds, one at t=1300 is dropped and one at t=1600 proceeds.
        if (System.currentTimeMillis() - lastToggleTime < 500) return false
        val pageInfoManager = reflowControl.getPageInfo() // Access your PageInfo manager

        // When cancelPendingTask returns false, nothing is changed and the timestamp is not
        // updated.
        if(!pageInfoManager.cancelPendingTask()) return false

        // Find existing bookmark
        val existingPage = pageInfoManager.findPageAt(piClone)

        // An existing bookmark at this position is removed, and otherwise the copy is saved.
        if (existingPage != null) {
            pageInfoManager.deletePageInfo(existingPage)
        } else {
            pageInfoManager.savePageInfo(piClone)
        }
        lastToggleTime = System.currentTimeMillis()
        return  true
    }


    fun setupTitleLabels() {
        binding.titleLabel.text = reflowControl.getTitle()
        // Both labels are hidden and blanked. The left one is then shown unless a search runs, and
        // the right one only in landscape annotation mode.
        ViewUtils.applyVisibility(binding.pageIndexLabel, false)
        ViewUtils.applyVisibility(binding.rightIndexLabel, false)
        binding.pageIndexLabel.text = ""
        binding.rightIndexLabel.text = ""

        if (isPortrait()) {
            ViewUtils.applyVisibility(binding.pageIndexLabel, !reflowControl.isSearching())

        }else {

            ViewUtils.applyVisibility(binding.pageIndexLabel, !reflowControl.isSearching())
            if(reflowControl.isAnnotationMode()) {
                ViewUtils.applyVisibility(binding.rightIndexLabel, !reflowControl.isSearching())
            }
        }
        menuPanel.buildThumbnails()

    }

    fun showMenuBox(rect1: Rect?, rect2: Rect?) {
        menuPanel.configureScrollView()
        resetOutsideButton()
        ViewUtils.applyVisibility(menuBox)
        // Both rects must be non-null. The box is made visible before placeBox positions it.
        placeBox(menuBox, rect1!!, rect2!!)
        setPageLabelsVisible( false)
        boxesShown = true
    }

    fun showHighlightOverlay(rect1: Rect, rect2: Rect, highlight: Highlight) {
        resetOutsideButton()
        // Placed against the two rects through placeBox, which also records currentBoxFrame.
        ViewUtils.applyVisibility(highlightBox)
        placeBox(highlightBox, rect1, rect2)
        highlightBox.setBoxColor(ContextCompat.getColor(context, R.color.epub_highlight_menu_background))
        boxesShown = true
        setPageLabelsVisible( false)
    }

    fun getMenuPanel(): ThumbnailController { return  menuPanel }
    fun getMenuController(): SearchController { return  menuController }
    fun setSeekMax(lineCount: Int) { binding.seekBar.max = lineCount }
    fun setSeekProgress(currentIndex: Int) { binding.seekBar.progress = currentIndex }
    fun setAuthor(title: String) {
    }

    fun setTitle(metaTitle: String) { binding.titleLabel.text = metaTitle }

    private fun createNoteBox() {
        noteBox = BoxView(context)
        noteBox.id = 500
        noteBox.setArrowDirection(true)
        noteBox.setArrowHeight(ViewUtils.dpToPx(15, context))
        noteBox.elevation = 10F
        ViewUtils.applyVisibility(noteBox, false, invisible = true)


        val inflater = LayoutInflater.from(context)
        val noteBoxBinding = NoteBoxBinding.inflate(inflater)

        noteBoxBinding.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        noteBoxBinding.deleteNote.setOnClickListener {
            noteEditText.text.clear()
            hideNoteBox()
        }
        // The red buttons use colour index 3 and the blue buttons index 2, so the button order
        // does not follow the method order. In the note box the chosen colour also repaints the
        // box.
        noteBoxBinding.highlightYellow.setOnClickListener { setNoteBoxColor(chooseColorZero()) }
        noteBoxBinding.highlightGreen.setOnClickListener { setNoteBoxColor(chooseColorOne()) }
        noteBoxBinding.highlightRed.setOnClickListener { setNoteBoxColor(chooseColorThree()) }
        noteBoxBinding.highlightBlue.setOnClickListener { setNoteBoxColor(chooseColorTwo()) }

        noteBox.contentView.addView(noteBoxBinding.root)

        addViewToReader(noteBox)
        // The note box width is a fraction of the reader root's shorter side: 0.4 on tablets and
        // 0.7 otherwise. For example, a 1000px side gives 400 or 700. The height is fixed at
        // 250dp.
        val sizeMin = Math.min(binding .root.width, binding .root.height)
        val noteBoxSize = if(EpubUtils.isTablet(context)) 0.4 else 0.7
        val size : Int = (sizeMin * noteBoxSize).toInt()
        sizeAndPlaceView(noteBox , size, ViewUtils.dpToPx(250, context))
        // Assigned before hideNoteBox below, because hiding calls hideKeyboard, which reads this
        // field.
        noteEditText = noteBoxBinding.noteEditText

        hideNoteBox()
    }

    private fun setNoteBoxColor( i: Int){
        noteBox.setBoxColor(i)
        noteBox.invalidate()
    }
    
    private fun createHighlightBox() {
        highlightBox = BoxView(context)
        highlightBox.id = 300
        highlightBox.setArrowDirection(true)
        highlightBox.setArrowHeight(ViewUtils.dpToPx(15, context))
        highlightBox.elevation = 10F

        val inflater = LayoutInflater.from(context)
        val highlightBoxBinding = HighlightBoxBinding.inflate(inflater)


        highlightBoxBinding.root.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )

        highlightBoxBinding.highlightYellow.setOnClickListener { chooseColorZero() }
        highlightBoxBinding.highlightGreen.setOnClickListener { chooseColorOne() }
        highlightBoxBinding.highlightRed.setOnClickListener { chooseColorThree() }
        highlightBoxBinding.highlightBlue.setOnClickListener { chooseColorTwo() }
        highlightBoxBinding.highlightDelete.setOnClickListener {
            // The delete button closes the box and calls hideSearch on the control.
            hideHighlightBox()
            reflowControl.hideSearch()
        }
        highlightBoxBinding.highlightNote.setOnClickListener {
            hideHighlightBox()
            if(!reflowControl.isFirstPage()) showNoteBox()
        }


        highlightBox.contentView.addView(highlightBoxBinding.root)

        addViewToReader(highlightBox)
        sizeAndPlaceView(
            highlightBox,
            ViewUtils.dpToPx(225, context),
            ViewUtils.dpToPx(60, context)
        )
        hideHighlightBox()
    }

    fun toggleMenuPanelDelayed() {
        // A Handler built without a Looper posts to the calling thread's looper. After 100ms
        // nothing happens if the menu box has opened in the meantime; otherwise thumbnails and
        // scroll-view configuration alternate.
        Handler().postDelayed({
            if (menuBox.visibility != View.VISIBLE) {
                menuToggled = !menuToggled
                if (menuToggled) {
                    menuPanel.showThumbnails()
                } else {
                    menuPanel.configureScrollView()
                }
            }
        }, 100L)
    }

    fun bindBrightnessControls() {
        // Turning the system switch off applies the slider value as a fraction, for example 70
        // becomes 0.7. Turning it on applies -1F. Either change marks brightness as unsaved.
        binding.epubSettingsMenu.useSystemBrightness.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                reflowControl.setScreenBrightness(binding.epubSettingsMenu.brightnessSeekBar.progress.toFloat() / 100)
            } else {
                reflowControl.setScreenBrightness(-1F)
            }
            brightnessChanged = true
        }
        binding.epubSettingsMenu.brightnessSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Moving the slider applies progress / 100 at once and unchecks the system switch.
                // If the switch was checked, that fires the listener above, which applies the same
                // slider value again.
                reflowControl.setScreenBrightness(progress.toFloat() / 100)
                brightnessChanged = true
                binding.epubSettingsMenu.useSystemBrightness.isChecked = false
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

    }


 }
