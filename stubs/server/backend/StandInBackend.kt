// Stand-in for the app's REST backend (the server behind app/api/MobileApi.kt and AuthApi.kt), for
// tests and local runs: JDK HttpServer on 127.0.0.1, JSON by Gson with the DTOs' wire names, state in
// memory (Model.kt). What a call creates, changes or deletes, later calls show.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID

class Fail(val code: Int, val body: Any?) : RuntimeException()

private fun m(vararg p: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*p)
private fun bad(msg: String): Nothing = throw Fail(400, m("error" to listOf(msg)))
private fun JsonObject.el(k: String): JsonElement? = get(k)?.takeIf { !it.isJsonNull }
private fun JsonObject.s(k: String) = el(k)?.asString
private fun JsonObject.i(k: String) = el(k)?.asInt
private fun JsonObject.d(k: String) = el(k)?.asDouble
private fun JsonObject.b(k: String) = el(k)?.asBoolean ?: false
private fun JsonObject.o(k: String) = el(k)?.takeIf { it.isJsonObject }?.asJsonObject
private fun JsonObject.a(k: String) = el(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
private fun parseForm(s: String?): Map<String, List<String>> = (s ?: "").split('&').filter { it.isNotEmpty() }
    .map { it.split('=', limit = 2).map { p -> URLDecoder.decode(p, "UTF-8") } }
    .groupBy({ it[0] }, { it.getOrElse(1) { "" } })

/**
 * start(port = 0) binds 127.0.0.1 and returns the port; baseUrl then names it. Seed logins (Model.kt):
 * parent@example.com / Password1! (role Parent) and staff@example.com / Password1! (role Organization).
 */
class StandInBackend {
    val store = Store()
    /** Seconds an access token lives; expireAccessTokens() ends those issued so far (refresh tokens stay). */
    var tokenLifetime = 3600
    private val sessions = mutableMapOf<String, Pair<Int, Long>>()
    private val refreshes = mutableMapOf<String, Int>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val dow = DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)
    private var server: HttpServer? = null
    private class Route(val open: Boolean, val h: Req.() -> Any?)
    private val routes = mutableMapOf<String, Route>()

    inner class Req(val query: Map<String, List<String>>, val body: String, private val acct: Account?) {
        val me get() = acct!!
        val json: JsonObject by lazy { if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java) }
        fun q(k: String) = query[k]?.firstOrNull() ?: ""
        fun qi(k: String) = q(k).toIntOrNull() ?: bad("$k is missing")
        fun qs(k: String) = query[k].orEmpty().flatMap { it.split(',') }.filter { it.isNotBlank() }
        fun qd(k: String) = runCatching { LocalDate.parse(q(k).take(10)) }.getOrElse { bad("$k is not a date") }
    }

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { busy.incrementAndGet(); try { handle(it) } finally { busy.decrementAndGet() } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() { server?.stop(0); server = null }
    val port get() = server!!.address.port
    val baseUrl get() = "http://127.0.0.1:$port/"
    fun expireAccessTokens() = sessions.replaceAll { _, v -> v.first to 0L }

    private fun handle(ex: HttpExchange) {
        var code = 200
        var out: Any?
        try {
            val route = routes["${ex.requestMethod} ${ex.requestURI.path}"] ?: throw Fail(404, m("error" to listOf("Not found")))
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            out = synchronized(this) {
                val acct = if (route.open) null else authorise(ex.requestHeaders.getFirst("Authorization"))
                route.h(Req(parseForm(ex.requestURI.rawQuery), text, acct))
            }
        } catch (f: Fail) {
            code = f.code; out = f.body
        } catch (e: Exception) {
            code = 400; out = m("error" to listOf(e.message ?: e.toString()))
        }
        val bytes = out?.takeIf { it != Unit }?.let { gson.toJson(it).toByteArray() }
        if (bytes == null && code == 200) code = 204
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    /** The calls being answered now. */
    val busy = java.util.concurrent.atomic.AtomicInteger()

    private fun authorise(header: String?): Account {
        val token = header?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
        // Every failure here answers 401 with an empty body and no WWW-Authenticate header,
        // although the OAuth bearer-token standard asks a server to send that header with a 401.
        // The failures are a missing or non-Bearer header, an unknown or expired token, or a
        // deleted account.
        val s = token?.let { sessions[it] }?.takeIf { it.second > Instant.now().epochSecond } ?: throw Fail(401, null)
        return store.accounts.find { it.id == s.first && !it.deleted } ?: throw Fail(401, null)
    }

    private fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
    // The tokens are unsigned: the header names alg none and the third part is a random UUID, not
    // a signature, whereas the JWT standard leaves an unsecured token's third part empty. An
    // access token is accepted only by finding the exact string in sessions, and the id_token is
    // never read back.
    private fun jwt(claims: Map<String, Any?>) =
        b64("""{"alg":"none","typ":"JWT"}""") + "." + b64(gson.toJson(claims)) + "." + b64(UUID.randomUUID().toString())

    private fun issue(a: Account): Map<String, Any?> {
        val exp = Instant.now().epochSecond + tokenLifetime
        val access = jwt(m("sub" to a.id.toString(), "email" to a.email, "role" to a.role, "exp" to exp, "jti" to UUID.randomUUID().toString()))
        val refresh = UUID.randomUUID().toString().replace("-", "")
        sessions[access] = a.id to exp
        refreshes[refresh] = a.id
        return m("token_type" to "Bearer", "access_token" to access, "expires_in" to tokenLifetime, "refresh_token" to refresh,
            "id_token" to jwt(m("sub" to a.id.toString(), "email" to a.email, "name" to "${a.firstName} ${a.lastName}", "exp" to exp)))
    }

    private fun route(method: String, path: String, open: Boolean = false, h: Req.() -> Any?) { routes["$method $path"] = Route(open, h) }
    private fun ok(msg: String, remove: Boolean? = null) = m("success_message" to msg, "data" to m("removeNotification" to remove))
    private fun sel(text: String, value: Any, data: Any? = null, selected: Boolean = false) =
        m("disabled" to false, "selected" to selected, "group" to null, "text" to text, "value" to value.toString(), "data" to data)
    private fun isel(text: String, value: Int, selected: Boolean = false) =
        m("disabled" to false, "selected" to selected, "group" to null, "text" to text, "value" to value)
    private fun money(x: Double) = String.format(Locale.US, "$%.2f", x)
    private fun schoolItem(s: School) = sel(s.name, s.id, m("isHeadCountCalculation" to false, "isActive" to s.active,
        "lockoutText" to if (s.active) null else "${s.name} is not taking orders", "skipDomainValidation" to 0, "domain" to s.domain))

    // ---- lookups over the store, scoped to the caller ----
    private val s get() = store
    private fun Req.child(id: Int?) = s.children.find { it.id == id && it.parentId == me.id && !it.removed } ?: bad("Unknown student")
    private fun Req.myChildren() = s.children.filter { it.parentId == me.id && !it.removed }
    private fun Req.order(id: Int?) = s.orders.find { it.id == id && it.parentId == me.id } ?: bad("Unknown order")
    private fun Req.myOrders(paid: Boolean) = s.orders.filter { it.parentId == me.id && (it.txId != null) == paid }
    private fun Req.myCard(id: String?) = s.cards.find { it.id == id && it.parentId == me.id } ?: bad("Unknown card")
    private fun Req.myGift(code: String?) = s.gifts.find { it.code.equals(code, true) && it.ownerId == me.id } ?: bad("Unknown gift card")
    private fun ev(o: Order) = s.event(o.eventId)!!
    private fun name(studentId: Int) = s.child(studentId)?.name ?: ""
    private fun locked(e: Event) = e.date.isBefore(s.today)
    // The app's status codes (statusCodeColor, statusTextRes, the calendar legend): 0 pending payment, 1 paid, 2 open to order
    private fun status(o: Order?) = when { o == null -> 2; o.txId == null -> 0; else -> 1 }
    private fun inPeriod(d: LocalDate, p: Int) = YearMonth.from(d).let { m ->
        when (p) { 1 -> m == YearMonth.now(); 2 -> m == YearMonth.now().minusMonths(1); 3 -> m == YearMonth.now().plusMonths(1); else -> true }
    }
    private val periodNames = listOf("All", "This month", "Last month", "Next month")
    private fun periods(vararg v: Int) = v.map { isel(periodNames[it], it, it == 0) }
    private val Line.item get() = s.size(eventItemId)!!.first.name
    private val Line.sizeName get() = s.size(eventItemId)!!.second.name
    private fun addonText(l: Line) = l.addons.mapNotNull { s.addon(it)?.name }.joinToString(", ").ifEmpty { null }
    // Nothing is charged anywhere in this backend: an amount above zero only requires that the
    // parent has some card stored, not necessarily the default one, and that card is never used.
    private fun payCheck(a: Account, due: Double) { if (due > 0.0 && s.cards.none { it.parentId == a.id }) bad("Add a payment card first") }
    private fun gradeTeacher(c: Child) = s.school(c.schoolId)!!.let { sc ->
        listOfNotNull(sc.grades[c.gradeId], sc.teachers.find { it.id == c.teacherId }?.name).joinToString(" - ")
    }

    private fun itemTypes() = s.menu.groupBy { it.typeId }.map { (t, items) ->
        m("itemType" to t, "itemTypeString" to items[0].typeName, "items" to items.map { i ->
            m("id" to i.id, "typeId" to i.typeId, "typeName" to i.typeName, "name" to i.name, "description" to i.description,
                "statusId" to 1, "isFree" to false, "isReduced" to false, "isQuantityLimited" to false,
                "retailPriceFormatted" to money(i.sizes.minOf { it.price }),
                "allergens" to i.allergens.map { a -> s.allergens.getValue(a).let { m("id" to it, "typeId" to it, "name" to a) } },
                "addonSections" to if (i.addons.isEmpty()) emptyList() else listOf(m("name" to "Add-ons", "minQuantity" to 0,
                    "maxQuantity" to i.addons.size, "addons" to i.addons.map { m("id" to it.id, "name" to it.name, "price" to it.price) })),
                "sizes" to i.sizes.map { m("eventItemId" to it.eventItemId, "name" to it.name, "retailPrice" to it.price) })
        })
    }

    private fun Req.orderDto(e: Event, studentId: Int, o: Order?) = m(
        "orderId" to o?.id, "eventId" to e.id, "startDate" to "${e.date}T11:30:00", "endDate" to "${e.date}T12:30:00",
        "storeId" to 1, "studentId" to studentId, "groupId" to o?.groupId, "paidGroupId" to o?.txId?.toString(),
        "isLastInGroup" to true, "showRepeated" to true, "showSubscription" to me.subscribed, "showSubscriptionLink" to !me.subscribed,
        "isRepeated" to (o?.repeated ?: false), "isSubscribed" to (o?.subscribed ?: false), "isSubscriptionDisabled" to false,
        "showSubscriptionHint" to false, "itemTypes" to itemTypes(),
        "orderItems" to o?.lines.orEmpty().mapIndexed { n, l ->
            // a piece's price, as the order screen multiplies it by the quantity
            m("id" to l.id, "index" to n, "eventItemId" to l.eventItemId, "price" to s.price(Line(l.id, l.eventItemId, 1, l.addons)), "quantity" to l.quantity,
                "status" to status(o), "itemName" to l.item, "itemAddons" to l.addons,
                "itemAddonsFormatted" to addonText(l), "itemSizeFormatted" to l.sizeName)
        })

    private fun lines(a: JsonArray) = a.map { it.asJsonObject }.filter { (it.i("quantity") ?: 0) > 0 }.map {
        val id = it.i("eventItemId")?.takeIf { e -> s.size(e) != null } ?: bad("Unknown menu item")
        Line(s.next(), id, it.i("quantity")!!, it.a("itemAddons").map { x -> x.asInt })
    }.ifEmpty { bad("Choose at least one item") }

    private fun cartGroups(os: List<Order>) = os.groupBy { ev(it).date }.toSortedMap().map { (d, l) ->
        m("eventDateYMDFormatted" to d.toString(), "eventDateDOWFormatted" to d.format(dow), "students" to l.groupBy { it.studentId }.map { (id, ol) ->
            m("studentId" to id, "studentName" to name(id), "totalPrice" to r(ol.sumOf { s.total(it) }), "orderIds" to ol.map { it.id })
        })
    }

    private fun Req.cartDetails(paid: Boolean): Any {
        val os = qs("orderIds").map { order(it.toIntOrNull()) }.filter { (it.txId != null) == paid }.ifEmpty { bad("No such orders") }
        val d = ev(os[0]).date
        return m("eventDateYMDFormatted" to d.toString(), "eventDateDOWFormatted" to d.format(dow), "studentId" to os[0].studentId,
            "studentName" to name(os[0].studentId), "orders" to os.map { o ->
                m("orderId" to o.id, "isRepeated" to o.repeated, "isEventLocked" to locked(ev(o)), "storeName" to s.storeName,
                    "orderItems" to o.lines.map { l -> m("price" to s.price(l), "quantity" to l.quantity, "status" to status(o),
                        "itemName" to l.item, "itemAddonsFormatted" to addonText(l),
                        "itemSizeFormatted" to l.sizeName) })
            })
    }

    /** What paying for [os] comes to: coupon, then gift card, then credits (up to [credits]); the rest goes on the card. */
    private inner class Bill(val a: Account, val os: List<Order>, b: JsonObject, credits: Double?) {
        val sub = r(os.sumOf { s.total(it) })
        val couponCode = (b.s("couponCode") ?: a.coupon)?.uppercase()
        val couponAmt = r(sub * (couponCode?.let { s.coupons[it] ?: bad("Unknown coupon") } ?: 0.0) / 100)
        val donations = b.a("schoolDonations").map { it.asJsonObject }
        val donate = r(donations.sumOf { it.d("amount") ?: 0.0 })
        val gift = (b.s("giftCardCode") ?: a.giftCode)?.let { c -> s.gifts.find { it.code.equals(c, true) && it.ownerId == a.id } ?: bad("Unknown gift card") }
        val giftAmt = r(minOf(gift?.remaining ?: 0.0, sub - couponAmt + donate))
        val usedCredits = r(maxOf(0.0, minOf(credits ?: a.credits, a.credits, sub - couponAmt + donate - giftAmt)))
        val total = r(sub - couponAmt + donate - giftAmt - usedCredits)
    }

    private fun checkoutDto(bill: Bill) = m(
        "schoolDonationOptionPlaceholder" to "Choose an amount", "availableCredits" to bill.a.credits, "transMinAmount" to 0.5,
        "idempotencyKey" to UUID.randomUUID().toString(),
        "schoolDonations" to bill.os.map { s.child(it.studentId)!!.schoolId }.distinct().map { id ->
            m("id" to id, "name" to s.school(id)!!.name, "amount" to (bill.donations.find { it.i("id") == id }?.d("amount") ?: 0.0),
                "isAddDonationsToSchoolCredit" to false)
        },
        "schoolDonationOptions" to listOf(1, 2, 5).map { isel(money(it.toDouble()), it) },
        "giftCards" to s.gifts.filter { it.ownerId == bill.a.id && it.remaining > 0 }.map {
            sel("${it.code} (${money(it.remaining)})", it.code, m("imageUrl" to it.imageUrl), it == bill.gift)
        },
        "giftCard" to bill.gift?.let { m("id" to it.id, "message" to it.message, "availableAmount" to it.remaining, "code" to it.code) },
        "coupon" to bill.couponCode?.let { m("id" to 1, "code" to it, "percent" to s.coupons[it]) },
        "totalPrice" to bill.sub, "additonalTransactionFee" to 0.0, "totalDiscount" to 0.0, "totalTax" to 0.0,
        "usedGiftCardAmount" to bill.giftAmt, "usedCouponAmount" to bill.couponAmt, "totalDonate" to bill.donate,
        "usedCredits" to bill.usedCredits, "subTotal" to bill.sub, "total" to bill.total)

    private fun paymentDate(o: Order) = ev(o).date.with(DayOfWeek.MONDAY).minusDays(3)

    private fun reportItem(o: Order, l: Line): Map<String, Any?> {
        val d = s.details.find { it.orderItemId == l.id }
        return m("isSelected" to (d != null), "distributionReportDetailId" to d?.id,
            "selectedReason" to d?.let { isel(s.reasons[it.reason] ?: "", it.reason, true) }, "notes" to d?.notes,
            "reasonNotesString" to d?.let { reasonNotes(it) }, "itemsString" to "${l.item} (${l.sizeName})",
            "orderItemId" to l.id, "addonsAndCustomizationsString" to addonText(l), "quantity" to l.quantity, "vendorPrice" to s.price(l),
            "vendorPriceFormatted" to money(s.price(l)), "itemType" to s.size(l.eventItemId)!!.first.typeId,
            "totalQuantity" to l.quantity, "totalVendorPrice" to s.price(l))
    }

    private fun reasonNotes(d: Detail) = (s.reasons[d.reason] ?: "") + (d.notes?.takeIf { it.isNotBlank() }?.let { ": $it" } ?: "")

    init {
        // ---- auth and sign-up ----
        route("POST", "/api/auth/login", open = true) {
            val f = parseForm(body).mapValues { it.value.first() }
            val a = when (f["grant_type"]) {
                "password" -> s.accounts.find { it.email.equals(f["username"], true) && it.password == f["password"] && !it.deleted }
                "refresh_token" -> refreshes[f["refresh_token"]]?.let { id -> s.accounts.find { it.id == id && !it.deleted } }
                else -> throw Fail(400, m("error" to "unsupported_grant_type", "error_description" to "The grant type is not supported."))
            } ?: throw Fail(400, m("error" to "invalid_grant", "error_description" to "The user name or password is incorrect."))
            issue(a)
        }
        route("POST", "/api/MobileAuth/RegisterParent", open = true) {
            val b = json
            val email = b.s("email")?.trim().orEmpty()
            if (!email.contains('@') || b.s("password").isNullOrBlank()) bad("E-mail and password are required")
            if (s.accounts.any { it.email.equals(email, true) && !it.deleted }) bad("This e-mail is already registered")
            val a = Account(s.next(), email, b.s("password")!!, "Parent", b.s("firstName").orEmpty(), b.s("lastName").orEmpty(), b.s("mobileNumber"))
            a.sendSms = b.b("isSendSms")
            a.isStaff = b.b("isStaffMemberRequest")
            a.staffEmail = b.o("student")?.s("staffEmail")
            s.accounts += a
            m("success_message" to "Your account is created", "data" to m("canLogin" to true))
        }
        route("POST", "/api/auth/ForgotPassword", open = true) {
            val email = json.s("email")?.trim() ?: bad("E-mail is required")
            // No mail goes out and no password changes; the address, even an unregistered one, is
            // only appended to passwordResets.
            s.passwordResets += email
            ok("If the e-mail is registered, a reset link is on its way")
        }
        route("GET", "/api/MobileParent/SchoolsList", open = true) {
            val type = q("orgType").let { t -> t.toIntOrNull() ?: listOf("school", "camp", "business").indexOf(t.lowercase()).takeIf { it >= 0 } }
            s.schools.filter { it.name.contains(q("name"), true) && (type == null || it.orgType == type) }.map { schoolItem(it) }
        }
        fun gradesAndTeachers(sc: School?, gradeId: Int?) = m(
            "grades" to if (gradeId == null) sc?.grades.orEmpty().map { (id, n) -> sel(n, id) } else null,
            "teachers" to sc?.teachers.orEmpty().filter { gradeId == null || it.gradeId == gradeId }.map { sel(it.name, it.id) })
        route("GET", "/api/MobileParent/GradesAndTeachersList", open = true) { gradesAndTeachers(s.school(qi("schoolId")), null) }
        route("GET", "/api/MobileParent/TeachersListByGrade", open = true) { gradesAndTeachers(s.school(qi("schoolId")), qi("gradeId")) }

        // ---- profile ----
        route("GET", "/api/MobileProfile/AccountInfo") {
            m("firstName" to me.firstName, "lastName" to me.lastName, "email" to me.email, "mobileNumber" to me.mobile,
                "phoneNumber" to me.phone, "isSendSms" to me.sendSms, "parentCreditValue" to r(me.credits),
                "pendingOrdersCount" to myOrders(false).size, "isTreatAllowed" to true, "isSubscriptionAllowed" to true,
                "isSubscribed" to me.subscribed, "role" to me.role, "isStaff" to me.isStaff,
                "staffEmailUsername" to me.staffEmail?.substringBefore('@'), "staffEmailDomain" to me.staffEmail?.substringAfter('@', ""),
                "isStaffEmailConfirmed" to (me.staffEmail != null))
        }
        route("POST", "/api/MobileProfile/AccountInfo") {
            val b = json
            b.s("email")?.takeIf { !it.equals(me.email, true) }?.let { e ->
                if (s.accounts.any { it.email.equals(e, true) && !it.deleted }) bad("This e-mail is already registered")
                me.email = e
            }
            b.s("firstName")?.let { me.firstName = it }
            b.s("lastName")?.let { me.lastName = it }
            me.mobile = b.s("mobileNumber"); me.phone = b.s("phoneNumber"); me.sendSms = b.b("isSendSms")
            ok("Your data is saved")
        }
        route("POST", "/api/MobileProfile/ChangePassword") {
            val b = json
            if (b.s("oldPassword") != me.password) bad("The current password is wrong")
            val p = b.s("newPassword").orEmpty()
            if (p.length < 6 || p != b.s("confirmPassword")) bad("The new passwords must match and have at least 6 characters")
            me.password = p
            ok("Your password is changed")
        }
        route("GET", "/api/MobileProfile/EmailPreferences") {
            m("reminders" to me.prefs[0], "massEmail" to me.prefs[1], "transactional" to me.prefs[2])
        }
        route("POST", "/api/MobileProfile/EmailPreferences") {
            me.prefs = booleanArrayOf(json.b("reminders"), json.b("massEmail"), json.b("transactional"))
            ok("Your preferences are saved")
        }
        route("POST", "/api/MobileProfile/DeleteAccount") {
            me.deleted = true
            sessions.values.removeIf { it.first == me.id }
            refreshes.values.removeIf { it == me.id }
            ok("Your account is deleted")
        }

        // ---- children ----
        route("GET", "/api/MobileParent/ChildrenInfo") {
            myChildren().map { c -> s.school(c.schoolId)!!.let { sc ->
                m("id" to c.id, "firstName" to c.firstName, "hasProgramPayment" to false, "schoolName" to sc.name, "orgType" to sc.orgType,
                    "isInactive" to !sc.active, "isInvited" to false, "gradeTeacher" to gradeTeacher(c), "hasOrders" to s.orders.any { it.studentId == c.id })
            } }
        }
        route("GET", "/api/MobileParent/EditChild") {
            val c = child(qi("childId"))
            val sc = s.school(c.schoolId)!!
            m("id" to c.id, "firstName" to c.firstName, "lastName" to c.lastName, "selectedSchool" to schoolItem(sc), "isHeadCount" to false,
                "selectedGrade" to c.gradeId?.let { sel(sc.grades[it] ?: "", it) },
                "selectedTeacher" to sc.teachers.find { it.id == c.teacherId }?.let { sel(it.name, it.id) },
                "grades" to sc.grades.map { (id, n) -> sel(n, id, selected = id == c.gradeId) },
                "teachers" to sc.teachers.map { sel(it.name, it.id, selected = it.id == c.teacherId) },
                "headCount" to c.headCount?.toString(), "hasOrders" to s.orders.any { it.studentId == c.id }, "orgType" to sc.orgType)
        }
        fun Req.childFields(c: Child) {
            val b = json
            c.firstName = b.s("firstName")?.takeIf { it.isNotBlank() } ?: bad("First name is required")
            c.lastName = b.s("lastName").orEmpty()
            c.schoolId = b.i("schoolId")?.takeIf { s.school(it) != null } ?: bad("Choose a school")
            c.gradeId = b.i("gradeId"); c.teacherId = b.i("teacherId"); c.headCount = b.i("headCount")
        }
        route("POST", "/api/MobileParent/CreateChild") {
            val c = Child(s.next(), me.id, "", "", 0, null, null, null)
            childFields(c)
            s.children += c
            ok("${c.firstName} is added")
        }
        route("POST", "/api/MobileParent/EditChild") { childFields(child(json.i("id"))); ok("The profile is saved") }
        route("POST", "/api/MobileParent/DeleteChild") {
            val c = child(qi("id"))
            c.removed = true
            s.orders.removeIf { it.studentId == c.id && it.txId == null }
            ok("${c.firstName} is removed")
        }

        // ---- calendar ----
        route("GET", "/api/MobileCalendar/StudentsList") { myChildren().map { isel(it.name, it.id, true) } }
        route("GET", "/api/MobileCalendar/StudentsCalendar") {
            val from = qd("start"); val to = qd("end")
            myChildren().flatMap { c ->
                s.events.filter { it.schoolId == c.schoolId && !it.date.isBefore(from) && !it.date.isAfter(to) }.map { e ->
                    m("start" to "${e.date}T11:30:00", "studentId" to c.id, "status" to status(s.orderOf(c.id, e.id)),
                        "name" to locked(e), "isEventLocked" to locked(e))
                }
            }
        }
        route("GET", "/api/MobileCalendar/StudentsCalendarDay") {
            val day = qd("start")
            myChildren().mapNotNull { c -> s.events.find { it.schoolId == c.schoolId && it.date == day }?.let { e ->
                val o = s.orderOf(c.id, e.id)
                m("studentId" to c.id, "studentName" to c.name, "schoolEventName" to "Lunch", "storeId" to 1, "eventId" to e.id,
                    "orderId" to o?.id, "totalPrice" to o?.let { s.total(it) }, "start" to "${e.date}T11:30:00", "status" to status(o),
                    "isEventLocked" to locked(e), "orderItems" to o?.lines.orEmpty().map { l ->
                        m("quantity" to l.quantity, "itemName" to l.item,
                            "itemSize" to l.sizeName, "totalPrice" to s.price(l), "status" to status(o))
                    })
            } }
        }
        route("GET", "/api/MobileCalendar/InactiveSchoolMessage") {
            myChildren().mapNotNull { s.school(it.schoolId) }.filter { !it.active }.distinct()
                .joinToString(" ") { "${it.name} is not taking orders at the moment." }.ifEmpty { null }
        }

        // ---- orders ----
        route("GET", "/api/MobileOrder/CreateOrder") {
            val c = child(qi("studentId"))
            val e = s.event(qi("eventId"))?.takeIf { it.schoolId == c.schoolId } ?: bad("No meal day for this student")
            orderDto(e, c.id, null)
        }
        route("GET", "/api/MobileOrder/EditOrder") { val o = order(qi("orderId")); orderDto(ev(o), o.studentId, o) }
        fun Req.step(back: Boolean): Any {
            val c = child(qi("studentId")); val d = qd("eventDate")
            val evs = s.events.filter { it.schoolId == c.schoolId }
            val e = (if (back) evs.filter { it.date < d }.maxByOrNull { it.date } else evs.filter { it.date > d }.minByOrNull { it.date })
                ?: throw Fail(404, m("error" to listOf("No more meal days")))
            return m("studentId" to c.id, "eventId" to e.id, "storeId" to 1, "orderId" to s.orderOf(c.id, e.id)?.id,
                "eventDateFormatted" to e.date.toString())
        }
        route("GET", "/api/MobileOrder/PreviousStudentEvent") { step(true) }
        route("GET", "/api/MobileOrder/NextStudentEvent") { step(false) }
        route("GET", "/api/MobileOrder/StudentsList") {
            val d = qd("eventDate")
            myChildren().mapNotNull { c -> s.events.find { it.schoolId == c.schoolId && it.date == d }?.let { e ->
                val o = s.orderOf(c.id, e.id)
                m("data" to m("stores" to listOf(m("id" to 1, "name" to s.storeName, "eventId" to e.id, "orderId" to o?.id, "status" to status(o)))),
                    "disabled" to false, "selected" to false, "group" to null, "text" to c.name, "value" to c.id)
            } }
        }
        route("GET", "/api/MobileOrder/AlertBeforeSchoolProgramPaymentDate") { child(qi("studentId")); null }
        route("POST", "/api/MobileOrder/CreateOrder") {
            val b = json
            val c = child(b.i("studentId"))
            val e = s.event(b.i("eventId") ?: 0)?.takeIf { it.schoolId == c.schoolId } ?: bad("No meal day for this student")
            if (locked(e)) bad("Ordering for this day is closed")
            if (s.orderOf(c.id, e.id) != null) bad("${c.firstName} has an order for this day already")
            val ls = lines(b.a("orderItems"))
            val group = UUID.randomUUID().toString()
            val days = if (b.b("isRepeated")) s.events.filter { it.schoolId == e.schoolId && it.date.dayOfWeek == e.date.dayOfWeek && !it.date.isBefore(e.date) } else listOf(e)
            days.filter { s.orderOf(c.id, it.id) == null }.forEach { d ->
                s.orders += Order(s.next(), me.id, c.id, d.id, ls.map { Line(s.next(), it.eventItemId, it.quantity, it.addons) },
                    b.b("isRepeated"), b.b("isSubscribed"), group)
            }
            ok("The order is in your cart")
        }
        route("POST", "/api/MobileOrder/EditOrder") {
            val b = json
            val o = order(b.i("id"))
            if (o.txId != null) bad("A paid order can't be changed")
            if (locked(ev(o))) bad("Ordering for this day is closed")
            o.lines = lines(b.a("orderItems")); o.repeated = b.b("isRepeated"); o.subscribed = b.b("isSubscribed")
            ok("The order is saved")
        }
        fun Req.group(): List<Order> {
            val o = order(json.i("orderId"))
            return if (json.b("isRepeated") || json.b("isSubscribed")) s.orders.filter { it.groupId == o.groupId && it.parentId == me.id && !locked(ev(it)) } + o else listOf(o)
        }
        route("POST", "/api/MobileOrder/DeleteOrder") {
            group().distinct().forEach { o ->
                if (o.txId != null) {
                    me.credits = r(me.credits + s.total(o))
                    s.txs += Tx(s.next(), me.id, 4, "Refund for ${name(o.studentId)}", s.total(o), LocalDateTime.now(), listOf(o.id), m("creditsApplied" to -s.total(o)))
                }
                s.orders.remove(o)
            }
            ok("The order is deleted")
        }
        route("POST", "/api/MobileOrder/UnsubscribeOrder") { group().forEach { it.subscribed = false; it.repeated = false }; ok("The order is unsubscribed") }

        // ---- cart, history, transactions ----
        route("GET", "/api/MobileCart/PendingOrdersPeriodsList") { periods(0, 1, 3) }
        route("GET", "/api/MobileCart/PaidOrdersPeriodsList") { periods(0, 1, 2, 3) }
        route("GET", "/api/MobileCart/TransactionsPeriodsList") { periods(0, 1, 2) }
        route("GET", "/api/MobileCart/PendingOrders") { cartGroups(myOrders(false).filter { inPeriod(ev(it).date, qi("period")) }) }
        route("GET", "/api/MobileCart/PaidOrders") { cartGroups(myOrders(true).filter { inPeriod(ev(it).date, qi("period")) }) }
        route("GET", "/api/MobileCart/PendingOrderDetails") { cartDetails(false) }
        route("GET", "/api/MobileCart/PaidOrderDetails") { cartDetails(true) }
        route("GET", "/api/MobileCart/Transactions") {
            s.txs.filter { it.parentId == me.id && inPeriod(it.at.toLocalDate(), qi("period")) }.sortedByDescending { it.at }
                .groupBy { it.at.toLocalDate() }.map { (d, l) ->
                    m("eventDateDOWFormatted" to d.format(dow), "transactions" to l.map { m("id" to it.id, "type" to it.type, "title" to it.title, "totalPrice" to it.total) })
                }
        }
        route("GET", "/api/MobileCart/TransactionDetails") {
            val t = s.txs.find { it.id == qi("transactionId") && it.parentId == me.id } ?: bad("Unknown transaction")
            m("title" to t.title, "createDateTime" to t.at.toInstant(ZoneOffset.UTC).toString(), "totalPriceTitle" to "Total",
                "totalPrice" to t.total, "orders" to s.orders.filter { it.id in t.orderIds }.map { o ->
                    m("storeName" to s.storeName, "dateFormatted" to ev(o).date.format(dow), "studentFirstName" to s.child(o.studentId)?.firstName,
                        "orderItems" to o.lines.map { l -> m("name" to l.item, "size" to l.sizeName,
                            "quantity" to l.quantity, "price" to s.price(l), "discount" to 0.0, "tax" to 0.0, "chargeCreditPrice" to 0.0,
                            "orderItemStatus" to status(o), "orderItemStatusString" to "Paid") })
                }) + t.parts
        }

        // ---- checkout, coupons, gift cards ----
        route("POST", "/api/MobilePayment/InitCheckout") {
            checkoutDto(Bill(me, json.a("orderIds").map { order(it.asString.toIntOrNull()) }.ifEmpty { bad("No orders chosen") }, json, null))
        }
        route("POST", "/api/MobilePayment/Checkout") {
            val b = json
            val key = b.s("idempotencyKey")
            if (key != null && key in s.usedKeys) return@route ok("Payment successful")
            val os = b.a("orderIds").map { order(it.asString.toIntOrNull()) }.distinct().ifEmpty { bad("No orders chosen") }
            if (os.any { it.txId != null }) bad("An order is paid already")
            val bill = Bill(me, os, b, b.d("availableCredits") ?: 0.0)
            payCheck(me, bill.total)
            me.credits = r(me.credits - bill.usedCredits)
            bill.gift?.let { it.remaining = r(it.remaining - bill.giftAmt) }
            val t = Tx(s.next(), me.id, 1, "Order payment", r(bill.sub - bill.couponAmt + bill.donate), LocalDateTime.now(), os.map { it.id },
                m("orderTotal" to bill.sub, "discount" to bill.couponAmt, "couponAmount" to bill.couponAmt, "salesTax" to 0.0,
                    "donate" to bill.donate, "creditsApplied" to bill.usedCredits, "giftCardAmount" to bill.giftAmt))
            s.txs += t
            os.forEach { it.txId = t.id }
            me.coupon = null; me.giftCode = null
            key?.let { s.usedKeys += it }
            ok("Payment successful")
        }
        route("GET", "/api/MobileParent/Coupon") { me.coupon.let { m("code" to it, "message" to it?.let { c -> "${s.coupons[c]?.toInt()}% off your next payment" }) } }
        route("POST", "/api/MobileParent/ApplyCoupon") {
            val c = q("couponCode").trim().uppercase().takeIf { it in s.coupons } ?: bad("Unknown coupon")
            me.coupon = c
            ok("The coupon is applied")
        }
        route("POST", "/api/MobileParent/RemoveCoupon") { me.coupon = null; ok("The coupon is removed") }
        route("POST", "/api/MobileParent/ApplyGiftCard") {
            val g = myGift(q("giftCardCode"))
            me.giftCode = g.code
            m("id" to g.id, "code" to g.code, "availableAmount" to g.remaining)
        }
        route("POST", "/api/MobileParent/ActivateGiftCard") {
            val g = s.gifts.find { it.code.equals(q("giftCardCode").trim(), true) } ?: bad("Unknown gift card code")
            if (g.activated) bad("This gift card is active already")
            g.ownerId = me.id; g.activated = true
            ok("The gift card is active")
        }
        route("POST", "/api/MobileParent/DeactivateGiftCard") {
            val g = s.gifts.find { it.id == qi("giftCardId") && it.ownerId == me.id } ?: bad("Unknown gift card")
            g.ownerId = null; g.activated = false
            if (me.giftCode == g.code) me.giftCode = null
            ok("The gift card is deactivated")
        }
        route("GET", "/api/MobileParent/GiftCardsList") {
            s.gifts.filter { it.ownerId == me.id }.map { m("id" to it.id, "code" to it.code, "amountFormatted" to money(it.amount),
                "remainingAmountFormatted" to money(it.remaining), "alreadyUsed" to (it.remaining < it.amount), "imageUrl" to it.imageUrl) }
        }
        route("GET", "/api/MobileParent/GiftCard") {
            m("giftCards" to s.gifts.filter { it.ownerId == me.id && it.remaining > 0 }.map {
                sel("${it.code} (${money(it.remaining)})", it.code, m("imageUrl" to it.imageUrl), it.code == me.giftCode)
            }, "code" to me.giftCode.orEmpty(), "message" to if (me.giftCode != null) "The gift card is applied" else "")
        }
        route("GET", "/api/MobileParent/SendGiftCard") {
            m("sendTypes" to listOf(sel("E-mail", 1), sel("Print", 2)), "availableCredits" to me.credits,
                "imageThemes" to s.themes.map { (t, imgs) ->
                    sel(t, t, imgs.map { i -> sel(i, i, m("fullPath" to "https://img.example.org/gift/$i.png")) }) })
        }
        route("POST", "/api/MobileParent/SendGiftCard") {
            val b = json
            val amount = b.d("amount")?.takeIf { it > 0 } ?: bad("Enter an amount")
            val used = r(maxOf(0.0, minOf(b.d("usedCredits") ?: 0.0, me.credits, amount)))
            payCheck(me, amount - used)
            val to = b.s("recipientEmail")?.let { e -> s.accounts.find { it.email.equals(e, true) && !it.deleted } }
            val code = "GC-" + UUID.randomUUID().toString().take(8).uppercase()
            // No e-mail is sent. If an undeleted account has recipientEmail, the card is placed in
            // that account's list already activated; otherwise it stays with the sender,
            // unactivated.
            s.gifts += Gift(s.next(), code, amount, amount, b.s("imageUrl").orEmpty(), (to ?: me).id, to != null, b.s("note"))
            me.credits = r(me.credits - used)
            s.txs += Tx(s.next(), me.id, 3, "Gift card $code", amount, LocalDateTime.now(), emptyList(), m("creditsApplied" to used))
            ok("The gift card $code is sent")
        }

        // ---- subscription ----
        route("GET", "/api/MobileCart/Subscription") {
            m("hasPendingOrdersForSubscription" to myOrders(false).any { !it.subscribed && !locked(ev(it)) },
                "periods" to periods(0, 1, 3), "selectedPeriod" to periods(0)[0])
        }
        route("POST", "/api/MobileParent/ChangeSubscriptionStatus") {
            me.subscribed = q("isEnableSubscription").toBoolean()
            m("isSubscribed" to me.subscribed)
        }
        route("POST", "/api/MobileCart/SubscribeOrders") {
            myOrders(false).filter { !locked(ev(it)) }.forEach { it.subscribed = true }
            me.subscribed = true
            ok("Your orders are subscribed")
        }
        route("GET", "/api/MobileCart/UpcomingSubscriptions") {
            val os = myOrders(false).filter { it.subscribed && inPeriod(paymentDate(it), qi("period")) }
            m("hasSubscribedOrders" to myOrders(false).any { it.subscribed }, "transactions" to os.groupBy { paymentDate(it) }.toSortedMap()
                .map { (d, l) -> m("totalPrice" to r(l.sumOf { s.total(it) }), "paymentDateFormatted" to d.toString()) })
        }
        route("GET", "/api/MobileCart/UpcomingSubscriptionOrders") {
            val d = qd("paymentDate")
            val os = myOrders(false).filter { it.subscribed && paymentDate(it) == d }
            if (os.isEmpty()) null else m("ordersGroup" to cartGroups(os), "checkoutData" to checkoutDto(Bill(me, os, JsonObject(), null)))
        }

        // ---- treats ----
        route("GET", "/api/MobileCart/Treats") {
            s.treats.filter { it.parentId == me.id }.map { m("studentName" to it.studentName, "note" to it.note,
                "dateFormatted" to it.date.format(dow), "amount" to it.amount, "status" to 1, "statusText" to "Sent") }
        }
        route("GET", "/api/MobileCart/Treat") { m("schools" to s.schools.map { schoolItem(it) }, "availableCredits" to me.credits) }
        route("GET", "/api/MobileCart/TreatSchoolStudentsList") {
            s.children.filter { !it.removed && it.schoolId == qi("schoolId") && it.name.contains(q("studentName").trim(), true) }
                .map { sel("${it.firstName} ${it.lastName.take(1)}.", it.id) }
        }
        route("POST", "/api/MobileCart/Treat") {
            val b = json
            val amount = b.d("amount")?.takeIf { it > 0 } ?: bad("Enter an amount")
            val fee = b.d("fee") ?: 0.0
            val kid = b.i("studentId")?.let { id -> s.children.find { it.id == id && !it.removed } ?: bad("Unknown student") }
            val who = kid?.let { "${it.firstName} ${it.lastName.take(1)}." } ?: b.s("inviteeEmail") ?: bad("Choose a student")
            val used = r(maxOf(0.0, minOf(b.d("usedCredits") ?: 0.0, me.credits, amount + fee)))
            payCheck(me, amount + fee - used)
            me.credits = r(me.credits - used)
            (kid?.let { k -> s.accounts.find { it.id == k.parentId } } ?: s.accounts.find { it.email.equals(b.s("inviteeEmail"), true) })
                ?.let { it.credits = r(it.credits + amount) }
            s.treats += Treat(me.id, who, b.s("note"), s.today, amount)
            s.txs += Tx(s.next(), me.id, 2, "Treat for $who", r(amount + fee), LocalDateTime.now(), emptyList(), m("treatAmount" to amount, "transactionFee" to fee, "creditsApplied" to used))
            ok("Your treat is sent")
        }

        // ---- payment cards ----
        fun Req.cardDto(c: Card) = m("brand" to c.brand, "brandIcon" to c.brand.lowercase(), "expirationMonth" to c.month,
            "expirationYear" to c.year, "expirationDateFormatted" to String.format(Locale.US, "%02d/%d", c.month, c.year), "last4" to c.last4,
            "last4Formatted" to "**** ${c.last4}", "id" to c.id, "customName" to c.customName, "isDefault" to (me.defaultCard == c.id))
        val countries = listOf(sel("United States", 1))
        val states = listOf(sel("California", "CA"), sel("New York", "NY"), sel("Texas", "TX"))
        route("GET", "/api/MobilePaymentInfo/Cards") { s.cards.filter { it.parentId == me.id }.map { cardDto(it) } }
        route("GET", "/api/MobilePaymentInfo/DefaultCard") {
            s.cards.find { it.id == me.defaultCard }?.let { m("brand" to it.brand, "expMonth" to it.month, "expYear" to it.year, "last4" to it.last4) }
        }
        route("POST", "/api/MobilePaymentInfo/DefaultCard") { me.defaultCard = myCard(q("cardId")).id; ok("The default card is set") }
        route("POST", "/api/MobilePaymentInfo/DeleteCard") {
            s.cards.remove(myCard(q("cardId")))
            if (s.cards.none { it.id == me.defaultCard }) me.defaultCard = s.cards.firstOrNull { it.parentId == me.id }?.id
            ok("The card is deleted")
        }
        route("GET", "/api/MobilePaymentInfo/StatesList") { if (qi("countryId") == 1) states else emptyList() }
        route("GET", "/api/MobilePaymentInfo/CreateCard") {
            m("email" to me.email, "nameOnCard" to "${me.firstName} ${me.lastName}", "stripePublishableKey" to "pk_test_standin",
                "countries" to countries, "states" to states, "selectedCountry" to countries[0])
        }
        route("GET", "/api/MobilePaymentInfo/EditCard") {
            val c = myCard(q("cardId"))
            m("card" to cardDto(c), "customName" to c.customName, "nameOnCard" to c.nameOnCard, "email" to me.email, "address" to c.address,
                "address2" to c.address2, "city" to c.city, "postalCode" to c.postalCode, "selectedStateText" to states.find { it["value"] == c.state }?.get("text"),
                "countries" to countries, "states" to states, "selectedCountry" to countries.find { it["value"] == c.country },
                "selectedState" to states.find { it["value"] == c.state })
        }
        route("POST", "/api/MobilePaymentInfo/CreateCard") {
            // The Stripe stand-in (stubs/android) names the card in its token: tok_<brand>_<last4>_<month>_<year>_<nonce>.
            val t = json.s("stripeToken").orEmpty()
            val p = t.split('_')
            if (p.size < 6 || p[0] != "tok" || t in s.usedTokens) bad("The card token is not valid")
            s.usedTokens += t
            val c = Card("card_" + s.next(), me.id, p[1].replaceFirstChar { it.uppercase() }, p[2], p[3].toInt(), p[4].toInt(), json.s("customName"))
            s.cards += c
            if (me.defaultCard == null) me.defaultCard = c.id
            ok("The card is added")
        }
        route("POST", "/api/MobilePaymentInfo/EditCard") {
            val b = json
            val c = myCard(b.o("card")?.s("id"))
            c.customName = b.s("customName"); c.nameOnCard = b.s("nameOnCard"); c.address = b.s("address"); c.address2 = b.s("address2")
            c.city = b.s("city"); c.postalCode = b.s("postalCode"); c.country = b.o("selectedCountry")?.s("value"); c.state = b.o("selectedState")?.s("value")
            ok("The card is saved")
        }

        // ---- notifications ----
        route("GET", "/api/MobileNotification/UserNotifications") {
            s.notices.filter { it.parentId == me.id && !it.done }.map { m("id" to it.id, "title" to it.title,
                "color" to m("name" to "info", "hex" to "#2196F3"), "message" to it.message, "buttonText" to "OK", "showButton" to true) }
        }
        route("POST", "/api/MobileNotification/SubmitNotification") {
            (s.notices.find { it.id == qi("id") && it.parentId == me.id } ?: bad("Unknown notification")).done = true
            ok("Thank you", remove = true)
        }
        fun Req.deviceToken() = runCatching { gson.fromJson(body, String::class.java) }.getOrNull()?.takeIf { it.isNotBlank() } ?: bad("No device token")
        // Device tokens are only kept in a set and no push is ever sent; both routes are open, so
        // they need no login.
        route("POST", "/api/MobileNotification/AddDeviceToken", open = true) { s.deviceTokens += deviceToken(); ok("The device is registered") }
        route("POST", "/api/MobileNotification/RemoveDeviceToken", open = true) { s.deviceTokens -= deviceToken(); ok("The device is removed") }

        // ---- organisation staff: schools and distribution reports ----
        route("GET", "/api/MobileSchool/RelatedSchools") { me.schoolIds.mapNotNull { s.school(it) }.map { schoolItem(it) } }
        route("GET", "/api/MobileSchool/SchoolCreditReasonList") { s.reasons.map { (id, n) -> sel(n, id) } }
        fun paidOf(e: Event) = s.orders.filter { it.eventId == e.id && it.txId != null }
        route("GET", "/api/MobileInteractiveDistributionReport/UpcomingDeliveriesList") {
            val sc = s.school(qi("schoolId"))?.takeIf { it.id in me.schoolIds } ?: bad("Unknown school")
            s.events.filter { it.schoolId == sc.id && !it.date.isBefore(s.today) }.take(10).map { e ->
                val paid = paidOf(e)
                m("eventDateFormatted" to e.date.format(dow), "activeCount" to if (paid.isEmpty()) 0 else 1, "events" to listOf(m(
                    "eventIds" to listOf(e.id), "storeName" to s.storeName, "schoolName" to sc.name, "schoolEventName" to "Lunch",
                    "hasPaidItems" to paid.isNotEmpty(), "isAllSelected" to (paid.isNotEmpty() && paid.all { (e.id to it.studentId) in s.rowSuccess }))))
            }
        }
        route("GET", "/api/MobileInteractiveDistributionReport/GetReport") {
            val evs = qs("eventIds").mapNotNull { s.event(it.toInt())?.takeIf { e -> e.schoolId in me.schoolIds } }.ifEmpty { bad("No such delivery") }
            m("storeName" to s.storeName, "eventDateFormatted" to evs[0].date.format(dow), "isReportOpened" to true, "reportTables" to evs.map { e ->
                val rows = paidOf(e).groupBy { it.studentId }.map { (sid, os) ->
                    val items = os.flatMap { o -> o.lines.map { reportItem(o, it) } }
                    val c = s.child(sid)
                    m("isSuccess" to s.rowSuccess[e.id to sid], "isSubmitted" to ((e.id to sid) in s.submitted), "items" to items, "studentId" to sid,
                        "studentLastName" to c?.lastName, "studentFirstName" to c?.firstName, "isSystem" to false,
                        "totalQuantity" to os.sumOf { o -> o.lines.sumOf { it.quantity } }, "totalVendorPrice" to r(os.sumOf { s.total(it) }))
                }
                val paid = paidOf(e)
                m("formattedWindowDetails" to "11:30 - 12:30", "groupKey" to e.id.toString(), "name" to s.school(e.schoolId)!!.name,
                    "window" to "Lunch", "rows" to rows, "totalOrder" to paid.size, "totalItems" to paid.sumOf { o -> o.lines.sumOf { it.quantity } },
                    "totalVendorPrice" to paid.sumOf { s.total(it) }.toInt())
            })
        }
        route("POST", "/api/MobileInteractiveDistributionReport/SaveReport") {
            json.a("eventIds").forEach { s.rowSuccess[it.asInt to (json.i("studentId") ?: bad("No student"))] = json.b("isSuccess") }
            ok("The report is saved")
        }
        route("POST", "/api/MobileInteractiveDistributionReport/SaveReportDetail") {
            val b = json
            val id = b.i("id") ?: s.next()
            s.details.removeIf { it.id == id || it.orderItemId == b.i("orderItemId") }
            val d = Detail(id, b.i("studentId") ?: bad("No student"), b.i("orderItemId") ?: bad("No item"), b.i("reasonType") ?: bad("Choose a reason"), b.s("notes"))
            s.details += d
            m("id" to d.id, "reasonNotesString" to reasonNotes(d))
        }
        route("POST", "/api/MobileInteractiveDistributionReport/DeleteReportDetail") { s.details.removeIf { it.id == qi("id") }; ok("The detail is deleted") }
        route("POST", "/api/MobileInteractiveDistributionReport/SubmitReport") {
            json.a("eventIds").forEach { e -> json.a("studentIds").forEach { st -> s.submitted += e.asInt to st.asInt } }
            ok("The report is submitted")
        }
    }
}
