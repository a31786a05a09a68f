/*
 * Empty open ViewModel base; DefaultViewModel extends it without adding members.
 */
package app.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
}
