package com.bradalia;

import androidx.appcompat.app.AppCompatActivity;

public class DailyChallenges extends AppCompatActivity {
}
