package app.domain

/** One student's row in a cart day (the domain twin of StudentDataDto). */
data class StudentData(
    val studentId: Int,
    val studentName: String,
    val totalPrice: Double,
    val orderIds: List<Int>
)
