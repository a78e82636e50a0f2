/*
 * Room reads these declarations and supplies the implementation, RuleDao_Impl. The deletes narrow
 * in three steps: one component's rule, then all rules of one type for a package, then every rule
 * of a package for a user.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zenberia.data.bean.db.RuleBean;

import java.util.List;

/**
 * The rules of the box apps, table rule.
 */
@Dao
public interface RuleDao {
    /**
     * With no conflict strategy given, a clashing row aborts the insert.
     */
    @Insert
    void insert(RuleBean rule);

    @Query("DELETE FROM rule WHERE userID = :userId AND type = :type AND pkg = :pkg AND component = :component")
    void delete(int userId, int type, String pkg, String component);

    @Query("DELETE FROM rule WHERE userID = :userId AND type = :type AND pkg = :pkg")
    void delete(int userId, int type, String pkg);

    @Query("DELETE FROM rule WHERE userID = :userId AND pkg = :pkg")
    void deleteRules(int userId, String pkg);

    @Query("SELECT * FROM rule WHERE userID = :userId AND pkg = :pkg")
    List<RuleBean> getRules(int userId, String pkg);

    @Query("SELECT * FROM rule")
    List<RuleBean> getAllRules();
}
