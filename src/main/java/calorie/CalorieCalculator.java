package calorie;

import app.sport.model.SportType;

/**
 * Calories burnt over a distance: weight (kg) x distance (km) x a factor for the sport, in kcal.
 */
public class CalorieCalculator {

    public static double calculate(int weight, double distance, int seconds, SportType sportType) {
        double factor;
        if (sportType == SportType.Go) {
            factor = 0.8214;
        } else if (sportType == SportType.Cycling) {
            factor = 0.6142;
        } else {
            factor = 1.036;
        }
        return weight * distance / 1000d * factor;
    }
}
