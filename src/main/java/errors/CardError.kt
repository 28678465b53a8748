/*
 * Card-specific API exception that keeps the parent's constructor arguments and reports its type
 * name as cardError.
 */
package errors

import apierror.StripeApiError
import exception.ApiException

class CardError(code: Int, message: Int, error: StripeApiError?, varBanks: String?, additionalVars: String?, cause: Throwable?) : ApiException(code, message, error, varBanks, additionalVars, cause) {
    override fun getTypeName(): String = "cardError"
}
