package app.answer

import app.section.ReportSection

/** Passes a row's yes/no answer on. */
class AnswerHandler(private val onAnswer: (Boolean) -> Unit) {
    fun saveAnswer(section: ReportSection, index: Int, answer: Boolean) = onAnswer(answer)
}
