/*
 * Observes all Patient records as LiveData, inserts one, and deletes one by id.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.db.model.Patient;

import java.util.List;

public interface DoctorDao2 {

  LiveData<List<Patient>> getAll();

  void insert(Patient patient);

  void deleteById(Long id);
}
