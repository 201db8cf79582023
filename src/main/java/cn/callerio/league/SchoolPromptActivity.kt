/*
 * Runs a full-screen guide of fourteen images, shown one at a time from a queue of drawable ids.
 * The first image appears on create. A tap on the bottom or center button, or on the image while
 * on the first page, advances pageIndex and calls showPrompt. showPrompt picks the visible button
 * and its drawable for that page and shows the next image. Status 2 is reported when the guide
 * opens and status 1 when the queue runs dry and the activity finishes. Back is ignored unless the
 * CANCOLSE extra is true.
 */
package cn.callerio.league

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import com.quavanor.wxkd.R
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension
import com.lordenor.wxrd.activity.MyActivity
import com.lordenor.wxrd.rxhttp.HttpAction
import com.lordenor.wxrd.rxhttp.HttpException
import com.lordenor.wxrd.rxhttp.HttpResponse
import com.lordenor.wxrd.rxhttp.RxHttp
import rx.functions.Action1
import java.util.LinkedList
import java.util.Queue

class SchoolPromptActivity : MyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shooole_prompt_activity)

        val playQueue: Queue<Int> = LinkedList()

        playQueue.add(R.drawable.school_prompt_1)
        playQueue.add(R.drawable.school_prompt_2)

        playQueue.add(R.drawable.school_prompt_3)
        playQueue.add(R.drawable.school_prompt_4)

        playQueue.add(R.drawable.school_prompt_5)
        playQueue.add(R.drawable.school_prompt_6)

        playQueue.add(R.drawable.school_prompt_7)
        playQueue.add(R.drawable.school_prompt_8)

        playQueue.add(R.drawable.school_prompt_9)
        playQueue.add(R.drawable.school_prompt_10)

        playQueue.add(R.drawable.school_prompt_11)
        playQueue.add(R.drawable.school_prompt_12)

        playQueue.add(R.drawable.school_prompt_13)
        playQueue.add(R.drawable.school_prompt_14)


        // pageIndex numbers the image on screen: it starts at 1 for the image removed below, and
        // each advance raises it before showPrompt removes the next one, so page 2 shows
        // school_prompt_2.
        var pageIndex = 1

        findViewById<ImageView>(R.id.ivPrompt)!!.setImageResource(playQueue.remove())

        findViewById<ImageView>(R.id.ivBtnBottom)!!.setOnClickListener {
            pageIndex++
            showPrompt(pageIndex, playQueue)
        }

        findViewById<ImageView>(R.id.ivBtnCenter)!!.setOnClickListener {
            pageIndex++
            showPrompt(pageIndex, playQueue)
        }

        findViewById<ImageView>(R.id.ivPrompt)!!.setOnClickListener {

            // Tapping the image advances only from the first page; later pages move on only
            // through the buttons.
            if (pageIndex > 1) {
                return@setOnClickListener
            }

            pageIndex++
            showPrompt(pageIndex, playQueue)
        }

        sendReadStatus(2)
    }

    /**
     * Passes status to RxHttp.call under the name new_user_guide; the success callback is empty
     * and failures are only logged.
     */
    private fun sendReadStatus(status: Int){
        RxHttp.call(this, "new_user_guide", Action1<HttpResponse> {
        }, HttpAction { flag, exception ->
                ThrowableExtension.printStackTrace(exception)
            }, status)
    }


    /**
     * Both buttons are hidden and reset to school_prompt_btn_2, then one is shown, with pages 12
     * and 14 swapping in other drawables. Trace: page 14 removes the last image; the next tap
     * gives i = 15, the queue is empty, so status 1 is sent and the activity finishes.
     */
    fun showPrompt(i: Int, playQueue: Queue<Int>) {

        findViewById<ImageView>(R.id.ivBtnBottom).hideView()
        findViewById<ImageView>(R.id.ivBtnCenter).hideView()

        findViewById<ImageView>(R.id.ivBtnBottom)!!.setImageResource(R.drawable.school_prompt_btn_2)
        findViewById<ImageView>(R.id.ivBtnCenter)!!.setImageResource(R.drawable.school_prompt_btn_2)

        // pages 9, 11 and 13 use the centered button
        if (i == 9 || i == 11 || i == 13) {
            findViewById<ImageView>(R.id.ivBtnCenter).showView()
        } else {
            findViewById<ImageView>(R.id.ivBtnBottom).showView()
        }

        if (i == 12) {
            findViewById<ImageView>(R.id.ivBtnBottom)!!.setImageResource(R.drawable.school_prompt_btn_1)
            findViewById<ImageView>(R.id.ivBtnCenter)!!.setImageResource(R.drawable.school_prompt_btn_1)
        }



        if (i == 14) {
            findViewById<ImageView>(R.id.ivBtnBottom)!!.setImageResource(R.drawable.school_prompt_btn_3)
            findViewById<ImageView>(R.id.ivBtnCenter)!!.setImageResource(R.drawable.school_prompt_btn_3)
        }


        if (!playQueue.isEmpty()) {
            findViewById<ImageView>(R.id.ivPrompt)!!.setImageResource(playQueue.remove())
        } else {
            sendReadStatus(1)
            finish()
        }
    }

    /**
     * For the back key, super is skipped unless the can-close extra is set, so the framework
     * never tracks the press and back does not close the guide.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && !intent.getBooleanExtra(extraKey, false)) {
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object {

        /**
         * extraKey names the extra read in onKeyDown; start writes flag under it, and the default
         * false keeps back disabled.
         */
        var extraKey: String = "CANCOLSE"
        /**
         * 运行
         */
        fun start(context: Context, flag:Boolean = false) {
            val intent = Intent(context, SchoolPromptActivity::class.java)
            intent.putExtra(extraKey,flag);
            context.startActivity(intent)
        }
    }

}
