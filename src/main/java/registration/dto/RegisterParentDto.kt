package registration.dto

import android.os.Parcelable
import app.models.SelectedListItemDto
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Parcelable, so the whole form, password included, can be written into a Bundle.
 */
@Parcelize
data class RegisterParentDto(
    @b_2("firstName") val firstName: String,
    @b_2("lastName") val lastName: String,
    @b_2("mobileNumber") val mobileNumber: String,
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("isSendSms") val isSendSms: Boolean,
    @b_2("isStaffMemberRequest") val isStaffMemberRequest: Boolean,
    @b_2("student") var studentData: RegisterStudentDataDto?,
) : Parcelable {

    @Parcelize
    data class RegisterStudentDataDto(
        @b_2("staffEmail") var staffEmail: String?,
        @b_2("selectedSchool") var selectedSchool: SelectedListItemDto?,
        @b_2("selectedGrade") var selectedGrade: SelectedListItemDto?,
        @b_2("selectedTeacher") var selectedTeacher: SelectedListItemDto?,
    ) : Parcelable
}
