/*
 * Shows the second sign-up screen. Its tv_next_step button opens a new SignUpActivity at the
 * following step. The step number arrives through the arguments Bundle set in newInstance and read
 * in onCreate. SignUpActivity creates it with 2, so a tap opens step 3, the admission-year list.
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

class SignUpStepTwoFragment : Fragment() {
    var step: Int = 0

    companion object {
        const val stepExtraKey = "EXTRA_STEP"

        fun newInstance(step: Int): SignUpStepTwoFragment {
            val fragment = SignUpStepTwoFragment()

            val args = Bundle()
            args.putInt(stepExtraKey, step)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The !! throws when the fragment was not built through newInstance, since the arguments
        // are null.
        step = arguments!!.getInt(stepExtraKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_up_step_two, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_next_step)!!.setOnClickListener {
            goToNextStep()
        }
    }

    private fun goToNextStep() {
        // The !! requires the fragment to be attached when clicked. Each tap stacks another
        // SignUpActivity instance.
        SignUpActivity.start(activity!!, step + 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
