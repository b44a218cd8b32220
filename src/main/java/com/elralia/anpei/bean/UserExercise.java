/*
 * Plain Serializable holder for one exercise answered by a user: ids, score, type code, content,
 * correctness flag, a list of ExerciseSelect options, the chosen option id as a String, and a sort
 * position. The primitive int fields read 0 when unset, and the list and Strings read null.
 */
package com.elralia.anpei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课后题
 */
public class UserExercise implements Serializable{
   private int exerciseId;
   private int userId;
   private int exerciseScores;
   private int exerciseType;
   private String exerciseContent;
   private int userExerciseId;
   /**
    * A primitive int flag, so an unset value reads as 0.
    */
   private int isCorrect;
   /**
    * Serializing a UserExercise also serializes each element of this list. Every ExerciseSelect
    * must therefore be Serializable, or writing fails with NotSerializableException. The getter
    * returns the same list, not a copy.
    */
   private List<ExerciseSelect> selects;
   /**
    * A String, while the other ids are ints. This class does not parse it, so it may hold any
    * text, including several ids.
    */
   private String exerciseSelectId;
   private int userExerciseSort;
   public String getExerciseContent() {
      return exerciseContent;
   }

   public void setExerciseContent(String exerciseContent) {
      this.exerciseContent = exerciseContent;
   }

   public int getExerciseScores() {
      return exerciseScores;
   }

   public void setExerciseScores(int exerciseScores) {
      this.exerciseScores = exerciseScores;
   }

   public int getExerciseType() {
      return exerciseType;
   }

   public void setExerciseType(int exerciseType) {
      this.exerciseType = exerciseType;
   }

   public int getUserExerciseId() {
      return userExerciseId;
   }

   public void setUserExerciseId(int userExerciseId) {
      this.userExerciseId = userExerciseId;
   }

   public List<ExerciseSelect> getSelects() {
      return selects;
   }

   public void setSelects(List<ExerciseSelect> selects) {
      this.selects = selects;
   }

   public int getUserId() {
      return userId;
   }

   public void setUserId(int userId) {
      this.userId = userId;
   }

   public String getExerciseSelectId() {
      return exerciseSelectId;
   }

   public void setExerciseSelectId(String exerciseSelectId) {
      this.exerciseSelectId = exerciseSelectId;
   }

   public int getIsCorrect() {
      return isCorrect;
   }

   public void setIsCorrect(int isCorrect) {
      this.isCorrect = isCorrect;
   }

   public int getExerciseId() {
      return exerciseId;
   }

   public void setExerciseId(int exerciseId) {
      this.exerciseId = exerciseId;
   }

   public int getUserExerciseSort() {
      return userExerciseSort;
   }

   public void setUserExerciseSort(int userExerciseSort) {
      this.userExerciseSort = userExerciseSort;
   }
}
