/*
 * Shows the first sign-up screen. Its tap target, tv_sign_up, opens a new SignUpActivity at the
 * next step. The step number reaches the fragment through its arguments Bundle, set in newInstance
 * and read in onCreate. For example, a fragment created with 1 launches step 2.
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

class SignUpStepOneFragment : Fragment() {
    var step: Int = 0

    companion object {
        const val stepExtraKey = "EXTRA_STEP"

        fun newInstance(step: Int): SignUpStepOneFragment {
            val fragment = SignUpStepOneFragment()

            val args = Bundle()
            args.putInt(stepExtraKey, step)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The !! throws if the fragment was built with the plain constructor instead of
        // newInstance, because no arguments exist then.
        step = arguments!!.getInt(stepExtraKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_up_step_one, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_sign_up)!!.setOnClickListener {
            goToNextStep()
        }
    }

    private fun goToNextStep() {
        // The !! requires the fragment to be attached to an activity when the click arrives. The
        // new step opens as a separate activity pushed over the current one.
        SignUpActivity.start(activity!!, step + 1)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
