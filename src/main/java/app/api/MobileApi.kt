/*
 * Declares the Retrofit service for the mobile backend, where each suspend method maps to one HTTP
 * call and Retrofit builds the implementation at runtime from the annotations. Every method
 * returns a Response wrapper, so a non-2xx status does not throw: callers must check isSuccessful
 * and treat body() as possibly null, while transport failures surface as exceptions from the
 * suspend call. Most calls take the Authorization header value as a String argument, so each
 * caller supplies it every time. A few registration, lookup and device-token calls send no header.
 * Several paths pair a GET that loads data with a POST that saves it.
 */
package app.api

import app.calendar.CalendarDayEventDto
import app.calendar.CalendarEventDto
import app.calendar.CalendarProfileDto
import app.checkout2.CheckoutDto
import app.checkout2.CouponResponseDto
import app.checkout2.CreateSendGiftCardDto
import app.checkout2.GetTreatDto
import app.checkout2.GiftCardListItemDto
import app.checkout2.InitCheckoutDataDto
import app.checkout2.IsSubscribedDto
import app.checkout2.SendGiftCardDto
import app.checkout2.ShoppingCartDetailsDto
import app.checkout2.ShoppingCartDto
import app.checkout2.SubscriptionDto
import app.checkout2.SubscriptionGiftCardsDto
import app.checkout2.TransactionDetailsDto
import app.checkout2.TransactionDto
import app.checkout2.TreatCheckoutDto
import app.checkout2.TreatDto
import app.checkout2.UpcomingSubscriptionDto
import app.checkout2.UpcomingSubscriptionOrderDto
import app.dto.ChangePasswordDto
import app.dto.ChildrenInfoDto
import app.dto.EmailPreferencesDto
import app.dto.GradesAndTeachersDto
import app.dto.ProfileDto
import app.dto.ProfileEditedDto
import app.dto.ProfileFullDto
import app.dto.ProfileNewDto
import app.model.CardDto
import app.model.CardInfoDto
import app.model.CreateCardDto
import app.model.GetCreditCardDetailsDto
import app.model.PostCheckoutDataDto
import app.model.SelectedPlaceDto
import app.model.UpdateCreditCardDto
import app.models.ReducedSelectedListItemDto
import app.models.SelectedListItemDto
import app.models.SuccessModelDto
import app.notification.dto.UserNotificationDto
import app.order.OrderDto
import app.order.OrderEventModelDto
import app.order.OrderIdModelDto
import app.order.OrderNewModelDto
import app.order.OrderProfileDto
import app.order.OrderUpdateModelDto
import app.report.dto.ReportModelDto
import app.report.dto.SaveReportDetailDto
import app.report.dto.SaveReportDto
import app.report.dto.SaveReportResponseDto
import app.report.dto.SubmitReportDto
import app.report.dto.UpcomingDeliveryDto
import registration.dto.AuthorisationDto
import registration.dto.EmailDto
import registration.dto.RegisterParentDto
import registration.dto.RegisterParentResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment the base URL carries.
 */
interface MobileApi {

    /**
     * Same form-encoded password login as AuthApi.login; the four fields go in the request body,
     * not the URL.
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    suspend fun login(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
    ): Response<AuthorisationDto>

    /**
     * The Authorization value is sent exactly as passed, so any scheme prefix must already be part
     * of the string. The POST on this path takes the same ProfileDto type as its body.
     */
    @GET("/api/MobileProfile/AccountInfo")
    suspend fun fetchAccountInfo(
        @Header("Authorization") token: String,
    ): Response<ProfileDto>

    @POST("/api/MobileProfile/AccountInfo")
    suspend fun updateAccountInfo(
        @Header("Authorization") token: String,
        @Body profile: ProfileDto,
    ): Response<SuccessModelDto>

    /**
     * The body is serialised by whichever converter the Retrofit instance is built with.
     * SuccessModelDto is the reply type shared by most write calls in this interface.
     */
    @POST("/api/MobileProfile/ChangePassword")
    suspend fun changePassword(
        @Header("Authorization") token: String,
        @Body request: ChangePasswordDto,
    ): Response<SuccessModelDto>

    /**
     * Sends no Authorization header, so it can be called without a session token.
     */
    @POST("/api/MobileAuth/RegisterParent")
    suspend fun registerParent(
        @Body request: RegisterParentDto,
    ): Response<RegisterParentResponseDto>

    /**
     * Also sends no Authorization header; the address goes in the EmailDto body.
     */
    @POST("/api/auth/ForgotPassword")
    suspend fun forgotPassword(
        @Body request: EmailDto,
    ): Response<SuccessModelDto>

    /**
     * These school lookups need no token. schoolId is a String here, although the distribution
     * report calls take schoolId as an Int.
     */
    @GET("/api/MobileParent/GradesAndTeachersList")
    suspend fun fetchGradesAndTeachers(
        @Query("schoolId") schoolId: String,
    ): Response<GradesAndTeachersDto>

    /**
     * Both query values are always appended, so an empty name is sent as name= rather than left
     * out.
     */
    @GET("/api/MobileParent/SchoolsList")
    suspend fun fetchSchools(
        @Query("name") name: String,
        @Query("orgType") orgType: String,
    ): Response<List<SelectedListItemDto>>

    /**
     * Same response type as fetchGradesAndTeachers, with an added gradeId query parameter.
     */
    @GET("/api/MobileParent/TeachersListByGrade")
    suspend fun fetchTeachersByGrade(
        @Query("schoolId") schoolId: String,
        @Query("gradeId") gradeId: String,
    ): Response<GradesAndTeachersDto>

    /**
     * Returns a list, so the caller must handle two separate cases: an empty list and a null body
     * from a failed response.
     */
    @GET("/api/MobileParent/ChildrenInfo")
    suspend fun fetchChildrenInfo(
        @Header("Authorization") token: String,
    ): Response<List<ChildrenInfoDto>>

    /**
     * The GET and POST on EditChild use different types: this GET returns ProfileFullDto, while
     * editChild posts a ProfileEditedDto.
     */
    @GET("/api/MobileParent/EditChild")
    suspend fun fetchChildForEdit(
        @Header("Authorization") token: String,
        @Query("childId") childId: Int,
    ): Response<ProfileFullDto>

    /**
     * A POST with no declared body: the child id travels in the URL as the id query parameter.
     */
    @POST("/api/MobileParent/DeleteChild")
    suspend fun deleteChild(
        @Header("Authorization") token: String,
        @Query("id") id: Int,
    ): Response<SuccessModelDto>

    @POST("/api/MobileParent/CreateChild")
    suspend fun createChild(
        @Header("Authorization") token: String,
        @Body request: ProfileNewDto,
    ): Response<SuccessModelDto>

    @POST("/api/MobileParent/EditChild")
    suspend fun editChild(
        @Header("Authorization") token: String,
        @Body request: ProfileEditedDto,
    ): Response<SuccessModelDto>

    /**
     * Sends nothing beyond the Authorization header: no body and no query parameters.
     */
    @POST("/api/MobileProfile/DeleteAccount")
    suspend fun deleteAccount(
        @Header("Authorization") token: String,
    ): Response<SuccessModelDto>

    @POST("/api/MobileProfile/EmailPreferences")
    suspend fun updateEmailPreferences(
        @Header("Authorization") token: String,
        @Body request: EmailPreferencesDto,
    ): Response<SuccessModelDto>

    /**
     * Counterpart of updateEmailPreferences. Both use EmailPreferencesDto, so a fetched value can
     * be edited and posted back unchanged in shape.
     */
    @GET("/api/MobileProfile/EmailPreferences")
    suspend fun fetchEmailPreferences(
        @Header("Authorization") token: String,
    ): Response<EmailPreferencesDto>

    /**
     * All three queries are required. eventDate is passed as a ready-made String, so the caller is
     * responsible for its format.
     */
    @GET("/api/MobileOrder/EditOrder")
    suspend fun fetchEditOrder(
        @Header("Authorization") token: String,
        @Query("orderId") orderId: Int,
        @Query("studentId") studentId: Int,
        @Query("eventDate") eventDate: String,
    ): Response<OrderDto>

    /**
     * Loads order data for an eventId and studentId pair. The POST on the same path, createOrder,
     * takes an OrderNewModelDto instead.
     */
    @GET("/api/MobileOrder/CreateOrder")
    suspend fun fetchCreateOrder(
        @Header("Authorization") token: String,
        @Query("eventId") eventId: Int,
        @Query("studentId") studentId: Int,
    ): Response<OrderDto>

    /**
     * The previous-event and next-event lookups share their parameters and response type and
     * differ only in path.
     */
    @GET("/api/MobileOrder/PreviousStudentEvent")
    suspend fun fetchPreviousStudentEvent(
        @Header("Authorization") token: String,
        @Query("studentId") studentId: Int,
        @Query("eventDate") eventDate: String,
    ): Response<OrderEventModelDto>

    @GET("/api/MobileOrder/NextStudentEvent")
    suspend fun fetchNextStudentEvent(
        @Header("Authorization") token: String,
        @Query("studentId") studentId: Int,
        @Query("eventDate") eventDate: String,
    ): Response<OrderEventModelDto>

    /**
     * Takes the same String eventDate as the other order calls and returns one OrderProfileDto per
     * student.
     */
    @GET("/api/MobileOrder/StudentsList")
    suspend fun fetchStudentsList(
        @Header("Authorization") token: String,
        @Query("eventDate") eventDate: String,
    ): Response<List<OrderProfileDto>>

    /**
     * The single-day call takes only start, while fetchStudentsCalendar below takes a start and
     * end range.
     */
    @GET("/api/MobileCalendar/StudentsCalendarDay")
    suspend fun fetchStudentsCalendarDay(
        @Header("Authorization") token: String,
        @Query("start") start: String,
    ): Response<List<CalendarDayEventDto>>

    @GET("/api/MobileCalendar/StudentsCalendar")
    suspend fun fetchStudentsCalendar(
        @Header("Authorization") token: String,
        @Query("start") start: String,
        @Query("end") end: String,
    ): Response<List<CalendarEventDto>>

    /**
     * A separate path from MobileOrder/StudentsList: it takes no date and returns
     * CalendarProfileDto items.
     */
    @GET("/api/MobileCalendar/StudentsList")
    suspend fun fetchStudentsCalendarList(
        @Header("Authorization") token: String,
    ): Response<List<CalendarProfileDto>>

    /**
     * With Response<String>, how the reply body becomes a String depends on the converters
     * registered on the Retrofit instance.
     */
    @GET("/api/MobileCalendar/InactiveSchoolMessage")
    suspend fun fetchInactiveSchoolMessage(
        @Header("Authorization") token: String,
    ): Response<String>

    @GET("/api/MobileNotification/UserNotifications")
    suspend fun fetchUserNotifications(
        @Header("Authorization") token: String,
    ): Response<List<UserNotificationDto>>

    /**
     * The notification id is a query parameter on a POST that has no declared body.
     */
    @POST("/api/MobileNotification/SubmitNotification")
    suspend fun submitNotification(
        @Header("Authorization") token: String,
        @Query("id") id: Int,
    ): Response<SuccessModelDto>

    /**
     * Device-token calls send no Authorization header. The raw String body is encoded by the
     * configured converter, which decides whether it is quoted.
     */
    @POST("/api/MobileNotification/AddDeviceToken")
    suspend fun addDeviceToken(
        @Body deviceToken: String,
    ): Response<SuccessModelDto>

    /**
     * Mirror of addDeviceToken, with the same header and body rules.
     */
    @POST("/api/MobileNotification/RemoveDeviceToken")
    suspend fun removeDeviceToken(
        @Body deviceToken: String,
    ): Response<SuccessModelDto>

    /**
     * Deleting and unsubscribing both post an OrderIdModelDto body, but to different paths.
     */
    @POST("/api/MobileOrder/DeleteOrder")
    suspend fun deleteOrder(
        @Header("Authorization") token: String,
        @Body request: OrderIdModelDto,
    ): Response<SuccessModelDto>

    @POST("/api/MobileOrder/EditOrder")
    suspend fun editOrder(
        @Header("Authorization") token: String,
        @Body request: OrderUpdateModelDto,
    ): Response<SuccessModelDto>

    @POST("/api/MobileOrder/CreateOrder")
    suspend fun createOrder(
        @Header("Authorization") token: String,
        @Body request: OrderNewModelDto,
    ): Response<SuccessModelDto>

    @POST("/api/MobileOrder/UnsubscribeOrder")
    suspend fun unsubscribeOrder(
        @Header("Authorization") token: String,
        @Body request: OrderIdModelDto,
    ): Response<SuccessModelDto>

    /**
     * isRepeated is sent as the literal true or false. startDate and endDate are raw Strings, like
     * eventDate.
     */
    @GET("/api/MobileOrder/AlertBeforeSchoolProgramPaymentDate")
    suspend fun fetchAlertBeforePaymentDate(
        @Header("Authorization") token: String,
        @Query("studentId") studentId: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("isRepeated") isRepeated: Boolean,
    ): Response<String>

    @GET("/api/MobileSchool/RelatedSchools")
    suspend fun fetchRelatedSchools(
        @Header("Authorization") token: String,
    ): Response<List<SelectedListItemDto>>

    @GET("/api/MobileSchool/SchoolCreditReasonList")
    suspend fun fetchSchoolCreditReasons(
        @Header("Authorization") token: String,
    ): Response<List<SelectedListItemDto>>

    /**
     * The three period-list calls return ReducedSelectedListItemDto items. Transactions,
     * PendingOrders, PaidOrders and UpcomingSubscriptions each take period as an Int.
     */
    @GET("/api/MobileCart/PaidOrdersPeriodsList")
    suspend fun fetchPaidOrdersPeriods(
        @Header("Authorization") token: String,
    ): Response<List<ReducedSelectedListItemDto>>

    @GET("/api/MobileCart/TransactionsPeriodsList")
    suspend fun fetchTransactionsPeriods(
        @Header("Authorization") token: String,
    ): Response<List<ReducedSelectedListItemDto>>

    @GET("/api/MobileCart/PendingOrdersPeriodsList")
    suspend fun fetchPendingOrdersPeriods(
        @Header("Authorization") token: String,
    ): Response<List<ReducedSelectedListItemDto>>

    /**
     * schoolId is an Int here, unlike the String schoolId used by the registration lookups.
     */
    @GET("/api/MobileInteractiveDistributionReport/UpcomingDeliveriesList")
    suspend fun fetchUpcomingDeliveries(
        @Header("Authorization") token: String,
        @Query("schoolId") schoolId: Int,
    ): Response<List<UpcomingDeliveryDto>>

    @POST("/api/MobileInteractiveDistributionReport/SaveReport")
    suspend fun saveReport(
        @Header("Authorization") token: String,
        @Body request: SaveReportDto,
    ): Response<SuccessModelDto>

    /**
     * This is the only report write that returns its own SaveReportResponseDto rather than
     * SuccessModelDto.
     */
    @POST("/api/MobileInteractiveDistributionReport/SaveReportDetail")
    suspend fun saveReportDetail(
        @Header("Authorization") token: String,
        @Body request: SaveReportDetailDto,
    ): Response<SaveReportResponseDto>

    /**
     * Removing a detail is a bodiless POST keyed by the id query parameter.
     */
    @POST("/api/MobileInteractiveDistributionReport/DeleteReportDetail")
    suspend fun deleteReportDetail(
        @Header("Authorization") token: String,
        @Query("id") id: Int,
    ): Response<SuccessModelDto>

    /**
     * Retrofit repeats a List query once per element, so eventIds [3, 7] becomes
     * eventIds=3&eventIds=7, and an empty list adds no parameter.
     */
    @GET("/api/MobileInteractiveDistributionReport/GetReport")
    suspend fun fetchDistributionReport(
        @Header("Authorization") token: String,
        @Query("eventIds") eventIds: List<Int>,
    ): Response<ReportModelDto>

    @POST("/api/MobileInteractiveDistributionReport/SubmitReport")
    suspend fun submitReport(
        @Header("Authorization") token: String,
        @Body request: SubmitReportDto,
    ): Response<SuccessModelDto>

    /**
     * DefaultCard pairs this GET, which returns CardInfoDto, with setDefaultCard below, which
     * posts a cardId query parameter.
     */
    @GET("/api/MobilePaymentInfo/DefaultCard")
    suspend fun fetchDefaultCard(
        @Header("Authorization") token: String,
    ): Response<CardInfoDto>

    @GET("/api/MobilePaymentInfo/Cards")
    suspend fun fetchCards(
        @Header("Authorization") token: String,
    ): Response<List<CardDto>>

    @GET("/api/MobilePaymentInfo/StatesList")
    suspend fun fetchStates(
        @Header("Authorization") token: String,
        @Query("countryId") countryId: Int,
    ): Response<List<SelectedPlaceDto>>

    /**
     * GET CreateCard and GET EditCard both return GetCreditCardDetailsDto. The POSTs on those
     * paths take CreateCardDto and UpdateCreditCardDto.
     */
    @GET("/api/MobilePaymentInfo/CreateCard")
    suspend fun createCardForm(
        @Header("Authorization") token: String,
    ): Response<GetCreditCardDetailsDto>

    @GET("/api/MobilePaymentInfo/EditCard")
    suspend fun editCardForm(
        @Header("Authorization") token: String,
        @Query("cardId") cardId: String,
    ): Response<GetCreditCardDetailsDto>

    @POST("/api/MobilePaymentInfo/CreateCard")
    suspend fun saveCard(
        @Header("Authorization") token: String,
        @Body request: CreateCardDto,
    ): Response<SuccessModelDto>

    @POST("/api/MobilePaymentInfo/EditCard")
    suspend fun updateCard(
        @Header("Authorization") token: String,
        @Body request: UpdateCreditCardDto,
    ): Response<SuccessModelDto>

    /**
     * Card ids are Strings, unlike the Int childId, giftCardId and transactionId used elsewhere.
     */
    @POST("/api/MobilePaymentInfo/DeleteCard")
    suspend fun deleteCard(
        @Header("Authorization") token: String,
        @Query("cardId") cardId: String,
    ): Response<SuccessModelDto>

    @POST("/api/MobilePaymentInfo/DefaultCard")
    suspend fun setDefaultCard(
        @Header("Authorization") token: String,
        @Query("cardId") cardId: String,
    ): Response<SuccessModelDto>

    @GET("/api/MobileCart/Transactions")
    suspend fun fetchTransactions(
        @Header("Authorization") token: String,
        @Query("period") period: Int,
    ): Response<List<TransactionDto>>

    @GET("/api/MobileCart/PendingOrders")
    suspend fun fetchPendingOrders(
        @Header("Authorization") token: String,
        @Query("period") period: Int,
    ): Response<List<ShoppingCartDto>>

    /**
     * POST Treat submits a TreatCheckoutDto, while GET Treat further down returns a GetTreatDto.
     */
    @POST("/api/MobileCart/Treat")
    suspend fun submitTreat(
        @Header("Authorization") token: String,
        @Body request: TreatCheckoutDto,
    ): Response<SuccessModelDto>

    /**
     * orderIds is repeated once per element, as with eventIds, but here the ids are Strings.
     */
    @GET("/api/MobileCart/PendingOrderDetails")
    suspend fun fetchPendingOrderDetails(
        @Header("Authorization") token: String,
        @Query("orderIds") orderIds: List<String>,
    ): Response<ShoppingCartDetailsDto>

    @GET("/api/MobileCart/UpcomingSubscriptions")
    suspend fun fetchUpcomingSubscriptions(
        @Header("Authorization") token: String,
        @Query("period") period: Int,
    ): Response<UpcomingSubscriptionDto>

    /**
     * paymentDate is a raw String, and isFirstOrder is sent as true or false.
     */
    @GET("/api/MobileCart/UpcomingSubscriptionOrders")
    suspend fun fetchUpcomingSubscriptionOrders(
        @Header("Authorization") token: String,
        @Query("paymentDate") paymentDate: String,
        @Query("isFirstOrder") isFirstOrder: Boolean,
    ): Response<UpcomingSubscriptionOrderDto>

    @GET("/api/MobileCart/PaidOrders")
    suspend fun fetchPaidOrders(
        @Header("Authorization") token: String,
        @Query("period") period: Int,
    ): Response<List<ShoppingCartDto>>

    /**
     * Both ids are required Int queries. A transaction is looked up by the pair of values, not by
     * transactionId alone.
     */
    @GET("/api/MobileCart/TransactionDetails")
    suspend fun fetchTransactionDetails(
        @Header("Authorization") token: String,
        @Query("transactionId") transactionId: Int,
        @Query("transactionType") transactionType: Int,
    ): Response<TransactionDetailsDto>

    @GET("/api/MobileCart/Subscription")
    suspend fun fetchSubscription(
        @Header("Authorization") token: String,
    ): Response<SubscriptionDto>

    /**
     * Paid and pending order details share ShoppingCartDetailsDto and the repeated orderIds
     * parameter.
     */
    @GET("/api/MobileCart/PaidOrderDetails")
    suspend fun fetchPaidOrderDetails(
        @Header("Authorization") token: String,
        @Query("orderIds") orderIds: List<String>,
    ): Response<ShoppingCartDetailsDto>

    /**
     * The plural Treats path returns a list of TreatDto, while the singular Treat path returns one
     * GetTreatDto.
     */
    @GET("/api/MobileCart/Treats")
    suspend fun fetchTreatsList(
        @Header("Authorization") token: String,
    ): Response<List<TreatDto>>

    /**
     * studentName is always sent, so an empty search string still appears as studentName=.
     */
    @GET("/api/MobileCart/TreatSchoolStudentsList")
    suspend fun fetchTreatSchoolStudents(
        @Header("Authorization") token: String,
        @Query("studentName") studentName: String,
        @Query("schoolId") schoolId: Int,
    ): Response<List<SelectedListItemDto>>

    @GET("/api/MobileCart/Treat")
    suspend fun fetchTreats(
        @Header("Authorization") token: String,
    ): Response<GetTreatDto>

    /**
     * Sends only the Authorization header, with no body and no query parameters.
     */
    @POST("/api/MobileCart/SubscribeOrders")
    suspend fun subscribeOrders(
        @Header("Authorization") token: String,
    ): Response<SuccessModelDto>

    @POST("/api/MobilePayment/Checkout")
    suspend fun checkout(
        @Header("Authorization") token: String,
        @Body request: PostCheckoutDataDto,
    ): Response<SuccessModelDto>

    /**
     * Unlike most writes, this returns IsSubscribedDto rather than SuccessModelDto. The requested
     * state travels as isEnableSubscription=true or false.
     */
    @POST("/api/MobileParent/ChangeSubscriptionStatus")
    suspend fun changeSubscriptionStatus(
        @Header("Authorization") token: String,
        @Query("isEnableSubscription") isEnableSubscription: Boolean,
    ): Response<IsSubscribedDto>

    /**
     * initCheckout posts an InitCheckoutDataDto and returns a CheckoutDto, while checkout above
     * posts a PostCheckoutDataDto and returns only SuccessModelDto.
     */
    @POST("/api/MobilePayment/InitCheckout")
    suspend fun initCheckout(
        @Header("Authorization") token: String,
        @Body request: InitCheckoutDataDto,
    ): Response<CheckoutDto>

    /**
     * Removes the coupon with a POST that carries only the header. applyCoupon below takes the
     * code as couponCode.
     */
    @POST("/api/MobileParent/RemoveCoupon")
    suspend fun removeCoupon(
        @Header("Authorization") token: String,
    ): Response<SuccessModelDto>

    /**
     * Deactivation is keyed by the Int giftCardId, while activation and apply are keyed by the
     * String giftCardCode.
     */
    @POST("/api/MobileParent/DeactivateGiftCard")
    suspend fun deactivateGiftCard(
        @Header("Authorization") token: String,
        @Query("giftCardId") giftCardId: Int,
    ): Response<SuccessModelDto>

    @POST("/api/MobileParent/ActivateGiftCard")
    suspend fun activateGiftCard(
        @Header("Authorization") token: String,
        @Query("giftCardCode") giftCardCode: String,
    ): Response<SuccessModelDto>

    /**
     * Returns the nested CheckoutDto.CouponDto type rather than SuccessModelDto.
     */
    @POST("/api/MobileParent/ApplyGiftCard")
    suspend fun applyGiftCard(
        @Header("Authorization") token: String,
        @Query("giftCardCode") giftCardCode: String,
    ): Response<CheckoutDto.CouponDto>

    /**
     * Retrofit URL-encodes the couponCode value, so codes containing reserved characters still
     * reach the query string intact.
     */
    @POST("/api/MobileParent/ApplyCoupon")
    suspend fun applyCoupon(
        @Header("Authorization") token: String,
        @Query("couponCode") couponCode: String,
    ): Response<SuccessModelDto>

    @GET("/api/MobileParent/Coupon")
    suspend fun fetchCoupon(
        @Header("Authorization") token: String,
    ): Response<CouponResponseDto>

    /**
     * GiftCard returns a single SubscriptionGiftCardsDto, while GiftCardsList returns a list of
     * GiftCardListItemDto.
     */
    @GET("/api/MobileParent/GiftCard")
    suspend fun fetchGiftCard(
        @Header("Authorization") token: String,
    ): Response<SubscriptionGiftCardsDto>

    @GET("/api/MobileParent/GiftCardsList")
    suspend fun fetchGiftCards(
        @Header("Authorization") token: String,
    ): Response<List<GiftCardListItemDto>>

    /**
     * SendGiftCard pairs this POST of CreateSendGiftCardDto with the GET below, which returns
     * SendGiftCardDto.
     */
    @POST("/api/MobileParent/SendGiftCard")
    suspend fun postGiftCard(
        @Header("Authorization") token: String,
        @Body request: CreateSendGiftCardDto,
    ): Response<SuccessModelDto>

    @GET("/api/MobileParent/SendGiftCard")
    suspend fun fetchGiftCardShare(
        @Header("Authorization") token: String,
    ): Response<SendGiftCardDto>
}
