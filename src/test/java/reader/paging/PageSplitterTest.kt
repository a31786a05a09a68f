/*
 * Checks how PageSplitter cuts a drama's episodes into pages of thirty with range labels, locking
 * the episodes past the free count.
 */
package reader.paging

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageSplitterTest {
    @Test
    fun cutsEpisodesIntoLabelledPagesOfThirtyLockedPastTheFreeCount() {
        val splitter = PageSplitter()
        // With 60 episodes and 10 free, the pages are 1-30 and 31-60, page index 1 is the second
        // page, and episodes 11 to 60 are locked.
        val episodes = splitter.createPages(621L, "锦绣医妃", 60, 10)

        assertEquals(listOf("1-30", "31-60"), splitter.buildChapterLabels(60))
        assertEquals((31..60).toList(), splitter.sliceForPage(episodes, 1).map { it.index })
        assertEquals((1..60).map { it > 10 }, episodes.map { it.lock })

        // With 45 episodes, the last page holds 15 and is labelled 31-45.
        val shortDrama = splitter.createPages(624L, "长安月下", 45, 5)
        assertEquals(listOf("1-30", "31-45"), splitter.buildChapterLabels(45))
        assertEquals((31..45).toList(), splitter.sliceForPage(shortDrama, 1).map { it.index })
    }
}
