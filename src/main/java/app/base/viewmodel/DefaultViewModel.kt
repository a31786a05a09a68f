/*
 * Concrete, memberless subclass of BaseViewModel, so it can be instantiated directly.
 */
package app.base.viewmodel

class DefaultViewModel : BaseViewModel() {

}
