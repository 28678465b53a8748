// Stand-in for the app's REST backend (the server behind app/api/MobileApi.kt and AuthApi.kt):
// the records it keeps in memory and its small seed. The HTTP side is StandInBackend.kt.
package backend

import java.time.LocalDate
import java.time.LocalDateTime

class Account(
    val id: Int, var email: String, var password: String, val role: String,
    var firstName: String, var lastName: String, var mobile: String? = null, var credits: Double = 0.0,
    val schoolIds: List<Int> = emptyList(),
) {
    var phone: String? = null
    var sendSms = false
    var subscribed = false
    var isStaff = false
    var staffEmail: String? = null
    var prefs = booleanArrayOf(true, true, true)
    var coupon: String? = null
    var giftCode: String? = null
    var defaultCard: String? = null
    var deleted = false
}

class Teacher(val id: Int, val name: String, val gradeId: Int)
class School(val id: Int, val name: String, val orgType: Int, val active: Boolean, val domain: String,
             val grades: Map<Int, String>, val teachers: List<Teacher>)

class Child(val id: Int, val parentId: Int, var firstName: String, var lastName: String, var schoolId: Int,
            var gradeId: Int?, var teacherId: Int?, var headCount: Int?) {
    var removed = false
    val name get() = "$firstName $lastName"
}

class Event(val id: Int, val schoolId: Int, val date: LocalDate)
class Size(val eventItemId: Int, val name: String, val price: Double)
class Addon(val id: Int, val name: String, val price: Double)
class Item(val id: Int, val typeId: Int, val typeName: String, val name: String, val description: String,
           val sizes: List<Size>, val addons: List<Addon>, val allergens: List<String>)

class Line(val id: Int, val eventItemId: Int, val quantity: Int, val addons: List<Int>)
class Order(val id: Int, val parentId: Int, val studentId: Int, val eventId: Int, var lines: List<Line>,
            var repeated: Boolean, var subscribed: Boolean, val groupId: String) {
    var txId: Int? = null
}

/** type: 1 order payment, 2 treat, 3 gift card, 4 refund. */
class Tx(val id: Int, val parentId: Int, val type: Int, val title: String, val total: Double,
         val at: LocalDateTime, val orderIds: List<Int>, val parts: Map<String, Any?>)

class Card(val id: String, val parentId: Int, val brand: String, val last4: String, val month: Int, val year: Int,
           var customName: String?) {
    var nameOnCard: String? = null
    var address: String? = null
    var address2: String? = null
    var city: String? = null
    var postalCode: String? = null
    var country: String? = null
    var state: String? = null
}

class Gift(val id: Int, val code: String, val amount: Double, var remaining: Double, val imageUrl: String,
           var ownerId: Int?, var activated: Boolean, val message: String?)
class Treat(val parentId: Int, val studentName: String, val note: String?, val date: LocalDate, val amount: Double)
class Notice(val id: Int, val parentId: Int, val title: String, val message: String) { var done = false }
class Detail(val id: Int, val studentId: Int, val orderItemId: Int, val reason: Int, val notes: String?)

/** All the backend's state, with a small seed of what no endpoint creates (and a few records to list). */
class Store {
    private var seq = 1000
    fun next() = ++seq
    val today: LocalDate get() = LocalDate.now()

    val schools = listOf(
        School(1, "Maple Elementary", 0, true, "maple.example.org", mapOf(1 to "Grade 1", 2 to "Grade 2"),
            listOf(Teacher(1, "Ms. Reed", 1), Teacher(2, "Mr. Stone", 2))),
        School(2, "Cedar Middle School", 0, false, "cedar.example.org", mapOf(6 to "Grade 6"),
            listOf(Teacher(3, "Mrs. Lake", 6))),
    )
    val menu = listOf(
        Item(1, 1, "Entree", "Cheese pizza", "A slice of cheese pizza", listOf(Size(101, "Small", 4.0), Size(102, "Large", 6.0)),
            listOf(Addon(201, "Pepperoni", 0.5), Addon(202, "Extra cheese", 0.75)), listOf("Milk", "Wheat")),
        Item(2, 1, "Entree", "Chicken wrap", "Grilled chicken in a wrap", listOf(Size(103, "Regular", 5.5)),
            listOf(Addon(203, "Ranch dip", 0.25)), listOf("Wheat")),
        Item(3, 2, "Drink", "Milk", "A carton of milk", listOf(Size(104, "Regular", 1.0)), emptyList(), listOf("Milk")),
    )
    /** The allergens' ids as the app's icons read them (1 cereals with gluten, 6 milk). */
    val allergens = mapOf("Wheat" to 1, "Milk" to 6)
    val coupons = mapOf("SAVE10" to 10.0)
    val reasons = mapOf(1 to "Absent", 2 to "Item missing", 3 to "Wrong item")
    val themes = mapOf("Birthday" to listOf("cake", "balloons"), "Thank you" to listOf("flowers"))
    val storeName = "Lunch Co"

    val accounts = mutableListOf(
        Account(1, "parent@example.com", "Password1!", "Parent", "Pat", "Parker", "5550100", credits = 25.0),
        Account(2, "staff@example.com", "Password1!", "Organization", "Sam", "Staff", "5550101", schoolIds = listOf(1)),
    )
    val children = mutableListOf(Child(1, 1, "Ann", "Parker", 1, 1, 1, null), Child(2, 1, "Ben", "Parker", 1, 2, 2, null))
    /**
     * Meal days are not stored but computed from the clock when the Store is built: each weekday
     * from 14 days back to 28 days ahead, all for school 1 and numbered from 1. School 2 gets
     * none, and the init block below takes the first two that fall after today.
     */
    val events = (-14L..28L).map { today.plusDays(it) }.filter { it.dayOfWeek.value <= 5 }
        .mapIndexed { i, d -> Event(i + 1, 1, d) }.toMutableList()
    val orders = mutableListOf<Order>()
    val txs = mutableListOf<Tx>()
    val cards = mutableListOf(Card("card_1", 1, "Visa", "4242", 12, today.year + 3, "Family card"))
    val gifts = mutableListOf(
        Gift(1, "GIFT-1000", 20.0, 20.0, "https://img.example.org/gift/cake.png", 1, true, "Enjoy!"),
        Gift(2, "WELCOME20", 20.0, 20.0, "https://img.example.org/gift/flowers.png", null, false, null),
    )
    val treats = mutableListOf<Treat>()
    val notices = mutableListOf(Notice(1, 1, "Welcome", "Your account is ready. Add a child to start ordering."))
    val details = mutableListOf<Detail>()
    val rowSuccess = mutableMapOf<Pair<Int, Int>, Boolean>()
    val submitted = mutableSetOf<Pair<Int, Int>>()
    val deviceTokens = mutableSetOf<String>()
    val passwordResets = mutableListOf<String>()
    val usedKeys = mutableSetOf<String>()
    val usedTokens = mutableSetOf<String>()

    init {
        accounts[0].defaultCard = "card_1"
        val coming = events.filter { it.date.isAfter(today) }
        val paid = Order(next(), 1, 1, coming[0].id, listOf(Line(next(), 101, 1, listOf(201))), false, false, "g1")
        orders += paid
        orders += Order(next(), 1, 2, coming[1].id, listOf(Line(next(), 103, 1, emptyList()), Line(next(), 104, 1, emptyList())), false, false, "g2")
        val t = Tx(next(), 1, 1, "Order payment", total(paid), LocalDateTime.now().minusMinutes(1), listOf(paid.id),
            mapOf("orderTotal" to total(paid), "creditsApplied" to 0.0))
        txs += t
        paid.txId = t.id
    }

    fun size(eventItemId: Int) = menu.firstNotNullOfOrNull { i -> i.sizes.find { it.eventItemId == eventItemId }?.let { i to it } }
    fun addon(id: Int) = menu.flatMap { it.addons }.find { it.id == id }
    fun price(l: Line) = r((size(l.eventItemId)!!.second.price + l.addons.sumOf { addon(it)?.price ?: 0.0 }) * l.quantity)
    fun total(o: Order) = r(o.lines.sumOf { price(it) })
    fun event(id: Int) = events.find { it.id == id }
    fun school(id: Int) = schools.find { it.id == id }
    fun child(id: Int) = children.find { it.id == id }
    fun orderOf(studentId: Int, eventId: Int) = orders.find { it.studentId == studentId && it.eventId == eventId }
}

fun r(x: Double) = Math.round(x * 100) / 100.0
