/*
 * Declares an empty Fragment with no layout or behaviour of its own.
 */
package com.zenvara.client.clean.presentation.fragment

import androidx.fragment.app.Fragment

class DummyFragment : Fragment()
