/*
 * Lets one class serve as any of three profile repository callbacks. kind is fixed at
 * construction, and the argument is cast to the type the chosen handler takes, so a mismatched
 * argument throws ClassCastException.
 */
package Z3;

import kotlin.jvm.functions.Function1;

import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepositoryImpl;
import com.fensanix.sdk.model.repository.profile.ProfileState;

// Routes a callback to the profile repository method selected by kind
public final class ProfileStateDispatcher implements Function1 {
    public final int kind;
    public final ProfileRepositoryImpl repository;

    public ProfileStateDispatcher(ProfileRepositoryImpl profileRepositoryImpl, int kind) {
        this.kind = kind;
        this.repository = profileRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ProfileRepositoryImpl.i(this.repository, (StateRepository.Action) obj);
            case 1:
                return ProfileRepositoryImpl.h(this.repository, (ProfileState) obj);
            // Any kind other than 0 or 1, including negative values, reaches d.
            default:
                return ProfileRepositoryImpl.d(this.repository, (ProfileState) obj);
        }
    }
}
