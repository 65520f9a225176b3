/*
 * Hosts the orders navigation graph and, once created, jumps to a feedback or upcoming-order
 * screen through deep link URIs built from intent extras. The isUpcomingOrder flag, read in
 * onCreate, drives both that first jump and back handling. When the activity was opened for an
 * upcoming order and is still on that screen, back closes the activity instead of popping the
 * stack. Activity results are passed on to the order list view model.
 */
package com.zenvara.client

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.data.entity.ActivityResultData
import com.zenvara.client.clean.presentation.graphql.viewmodel.orders.OrderListVM
import com.zenvara.client.core.ext.lazyNone
import databinding.ActivityOrdersBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersActivityGraphQL : BaseActivity() {
    private val navController by lazyNone { findNavController(R.id.navHostFragment) }
    private lateinit var binding: ActivityOrdersBinding
    private val orderViewModel: OrderListVM by viewModel()

    private var isUpcomingOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before any navigation so that onPostCreate and exitWithAnimation both see the
        // launch value.
        isUpcomingOrder = navArgs<OrdersActivityGraphQLArgs>().value.isUpcomingOrder

        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitWithAnimation()
            }
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // This runs in onPostCreate, after the nav host exists. A missing id extra becomes 0. If
        // both branches run, the upcoming-order screen is pushed last and ends up on top.
        if (intent.hasExtra("feedback_id")) {
            navController.navigate(Deeplinks.ORDER_FEEDBACK.toUri(listOf(intent.getIntExtra("feedback_id", 0).toString())))
        }
        if (isUpcomingOrder) {
            navController.navigate(Deeplinks.UPCOMING_ORDER.toUri(listOf(intent.getIntExtra("order_id", 0).toString())))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // postValue delivers the result to the view model's observers on the main thread, whatever
        // thread calls this.
        orderViewModel.onActivityResult.postValue(ActivityResultData(requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        exitWithAnimation()
    }

    private fun exitWithAnimation() {
        // && binds tighter than ||. The activity finishes when it was opened for an upcoming order
        // and is still on that screen, or when nothing is left to pop. popBackStack is only called
        // when the first condition is false.
        if (isUpcomingOrder && navController.currentDestination?.id == R.id.upcoming_order || !navController.popBackStack()) {
            finish()
        }
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    fun shouldShowNps() = navArgs<OrdersActivityGraphQLArgs>().value.showNps

    companion object
}
