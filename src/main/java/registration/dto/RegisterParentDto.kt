/*
 * Parcelable Gson payload for registering a parent, optionally with nested student data; Parcelize
 * generates the parcel code so the object can be passed between Android components.
 */
package registration.dto

import android.os.Parcelable
import app.models.SelectedListItemDto
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RegisterParentDto(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("mobileNumber") val mobileNumber: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("isSendSms") val isSendSms: Boolean,
    @SerializedName("isStaffMemberRequest") val isStaffMemberRequest: Boolean,
    @SerializedName("student") var studentData: RegisterStudentDataDto?,
) : Parcelable {

    /**
     * Student details nest under the JSON key student; every field here is nullable, and
     * studentData itself is nullable, so Gson by default leaves a null block out.
     */
    @Parcelize
    data class RegisterStudentDataDto(
        @SerializedName("staffEmail") var staffEmail: String?,
        @SerializedName("selectedSchool") var selectedSchool: SelectedListItemDto?,
        @SerializedName("selectedGrade") var selectedGrade: SelectedListItemDto?,
        @SerializedName("selectedTeacher") var selectedTeacher: SelectedListItemDto?,
    ) : Parcelable
}
