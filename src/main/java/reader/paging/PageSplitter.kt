/*
 * Generates numbered episodes, locking those past the unlocked count. They are cut into pages of
 * 30, with a range label per page. Slicing and labelling find the last page index the same way.
 */
package reader.paging

import app.base.viewmodel.BaseViewModel
import app.data.model.DramaItem
import app.data.model.ItemVideoEntity

class PageSplitter : BaseViewModel() {

    companion object{
        var drama: DramaItem? = null
        val pageSize = 30
    }

    fun createPages(id:Long,title:String,total:Int,unlocksize:Int): List<ItemVideoEntity> {
        val episodes = ArrayList<ItemVideoEntity>()
        for (page in 1..total){
            val entity = ItemVideoEntity(id,page,title,(page>unlocksize)) //超过unlocksize的为锁定

            episodes.add(entity)
        }
        return episodes
    }

    fun sliceForPage(list:List<ItemVideoEntity>,pagepos:Int):List<ItemVideoEntity>{
        // Pages before the last are full. For example, 65 items give a last index of 2, so page 2
        // takes items 60 until 65.
        return if(pagepos<(if (list.size%pageSize>0) (list.size/pageSize) else (list.size/pageSize-1))){
            list.slice(pagepos*pageSize until (pagepos+1)*pageSize)
        }else{
            if (list.size%pageSize==0){
                list.slice(pagepos*pageSize until (pagepos+1)*pageSize)
            }else{
                list.slice(pagepos*pageSize until pagepos*pageSize+list.size%pageSize)
            }
        }
    }

    fun buildChapterLabels(total: Int): MutableList<String> {
        val labels = ArrayList<String>()
        for (page in 0..if (total%pageSize>0) (total/pageSize) else (total/pageSize-1)){
            if (page==0){
                if (total<pageSize){
                    labels.add("1-$total")
                }else{
                    labels.add("1-30")
                }
            }else{
                // Labels assume 30 per page. With a total of 65, page 1 gives "31-60" and page 2
                // gives "61-65".
                labels.add(if (page>=(total/pageSize)&&total%pageSize!=0) "${(page)*3}1-${(page)*3*10+total%pageSize}" else "${(page)*3}1-${(page+1)*3}0")
            }
        }
        return labels
    }

}
