/*
 * A placeholder page that, while canJump is set, opens the community plate page for the
 * forumPlateId argument each time it resumes. On the first such resume it requests the plate info
 * through the activity-scoped GameModuleRequester, and the reply triggers the jump. Later resumes
 * reuse the cached ForumBean. After each jump attempt canJump is cleared, and only a
 * SetEmptyFragmentCanJump intent can turn it on again.
 */
package com.ld.phonestore.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.ld.architecture.ui.page.DataBindingConfig
import com.ld.architecture.ui.page.StateHolder
import com.ld.game.base.BaseFragment
import com.ld.game.entry.ForumBean
import com.ld.game.intent.GameIntent
import com.ld.game.request.GameModuleRequester
import com.ld.phonestore.activity.FragmentContainerActivity
import com.ld.phonestore.base.constant.PageConfig
import com.ld.phonestore.databinding.EmptyDefaultLayoutBinding
import com.ld.phonestore.event.JumpPlateEvent
import org.greenrobot.eventbus.EventBus

class EmptyFragment : BaseFragment<EmptyFragment.EmptyState,EmptyDefaultLayoutBinding>() {
    class EmptyState : StateHolder()

    /**
     * Scoped to the activity, so intents posted by other fragments of the same activity reach this
     * one.
     */
    private val gameRequester: GameModuleRequester by activityViewModels()
    private var forumId = 0
    private var forumBean: ForumBean? = null

    /**
     * 当前是否在可跳转的前台页面
     */
    var canJump = true
        set(value) {
            field = value
        }

    companion object{
        fun newInstance(b: Bundle): EmptyFragment {
            val fragment = EmptyFragment()
            fragment.arguments = b
            return fragment
        }
    }
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(4)
    }

    override fun onInitData() {
        // 0 when no forumPlateId is given.
        forumId = arguments?.getInt("forumPlateId") ?: 0
        canJump = true
    }

    override fun onOutput() {
        gameRequester.output(this) {
            when (it) {
                is GameIntent.GetPlateInfoIntent -> {
                    val list = it.data
                    // Only the first plate of a non-empty result is kept and opened.
                    if (list?.isNotEmpty() == true){
                        forumBean = list?.get(0)
                        jump()
                    }
                }
                is GameIntent.SetEmptyFragmentCanJump -> { //设置当前页面是否在前台
                    canJump = it.canJump
                }
                else -> Unit
            }
        }
    }

    private fun jump(){
        // Opens the community plate page with the plate id and bean, then posts JumpPlateEvent.
        FragmentContainerActivity.jumpPage(requireContext(), PageConfig.COMMUNITY_PLATE_PAGE, "plate_id" to forumBean?.id, "plate_info" to forumBean)
        EventBus.getDefault().post(JumpPlateEvent())
    }

    override fun onResume() {
        super.onResume()
        // At most one jump attempt per set canJump. A missing forumBean starts the request, and
        // its reply jumps. canJump is cleared right after, so further resumes do nothing.
        if (canJump){
            if (forumBean == null){
                gameRequester.input(GameIntent.GetPlateInfoIntent(forumId))
            }else{
                jump()
            }
            canJump = false
        }
    }
}
