/*
 * Declares the abstract operations on saved survey answers: observable lists of all answers or of
 * one subject kind each, a single upsert, and deletion by id, with the SQL supplied by the
 * implementation.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Appointment;

import java.util.List;

/**
 * Access to saved survey answers; the implementation holds the SQL.
 */
public abstract class BaseSurveyDao {
    public abstract LiveData<List<Appointment>> getAll();

    public abstract LiveData<List<Appointment>> getChemistSurveys();

    public abstract LiveData<List<Appointment>> getDoctorSurveys();

    public abstract LiveData<List<Appointment>> getEmployeeSurveys();

    public abstract LiveData<List<Appointment>> getSiteSurveys();

    public abstract void upsert(Appointment survey);

    public abstract void deleteById(Long id);
}
