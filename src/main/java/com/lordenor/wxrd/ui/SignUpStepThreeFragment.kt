/*
 * Shows the last "complete info" screen. Its tv_next_step button opens a new SignUpActivity at the
 * step after its own. The step number is passed in through the arguments Bundle by newInstance and
 * read in onCreate. SignUpActivity creates it with 4, so a tap requests step 5.
 */
package com.lordenor.wxrd.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.quavanor.wxkd.R
import com.lordenor.wxrd.activity.SignUpActivity

class SignUpStepThreeFragment : Fragment() {
    var step: Int = 0

    companion object {
        const val stepExtraKey = "EXTRA_STEP"

        fun newInstance(step: Int): SignUpStepThreeFragment {
            val fragment = SignUpStepThreeFragment()

            val args = Bundle()
            args.putInt(stepExtraKey, step)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The !! throws when the fragment was not created through newInstance, because the
        // arguments are null then.
        step = arguments!!.getInt(stepExtraKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_up_step_three, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_next_step)!!.setOnClickListener {
            goToNextStep()
        }
    }

    private fun goToNextStep() {
        // The !! needs the fragment attached at click time. The next step opens as a new activity
        // stacked on this one.
        SignUpActivity.start(activity!!, step + 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
